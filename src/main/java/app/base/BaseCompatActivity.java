package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat root of every screen. BaseActivity builds the binding, theme and event-bus
 * handling on top of it; the support calls of the screens (fragment manager, transitions,
 * activity results) come from AppCompatActivity.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {
}
