/*
 * Abstract AppCompatActivity base whose DEFAULT_FLAGS is set to zero in a static block.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
