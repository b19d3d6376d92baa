/* Stands for the value type of ScreenHelpers.handleValue, an abstract method nobody calls: any value. */
package l

typealias u0_2 = Any?
