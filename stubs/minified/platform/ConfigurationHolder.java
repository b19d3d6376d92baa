/* Stands for the consumed LocalConfiguration value, read through its configuration field. */
package platform;

import android.content.res.Configuration;

public final class ConfigurationHolder {
    public final Configuration configuration;

    public ConfigurationHolder(Configuration configuration) {
        this.configuration = configuration;
    }
}
