package l; /* Stands for the parameter type of ScreenHelpers.handleValue, which nothing calls. */ class u0_2
