/*
 * Gives every screen a common start. A chosen language replaces the device locale before the
 * context is built. onCreate then inflates the subclass's layout, fills a binding by reflection
 * from view ids, and runs the hooks so that later ones can rely on the extras, data and views that
 * earlier ones set up.
 */
package com.bramerel.recovery;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Locale;

/**
 * Base of every screen. It sets the layout, builds the binding B from it, and calls the hooks in
 * this order: readExtras, initData, (toolbar), setupViews, initListeners, onInit, onViewsReady.
 */
public abstract class BaseActivity<B> extends AppCompatActivity {

    /**
     * Set once in onCreate before any hook runs, so hooks may use it; it stays null until then.
     */
    protected B binding;

    /**
     * While a language is chosen, every screen opens with that locale and its layout direction
     * (from Android 4.2, where a context can take another configuration).
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        String language = RecoApplication.getInstance().getInfo();
        if (language != null && Build.VERSION.SDK_INT >= 17) {
            Locale locale = new Locale(language);
            // A copy is edited so the incoming context's own configuration stays as it was.
            Configuration config = new Configuration(newBase.getResources().getConfiguration());
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The concrete screen must extend BaseActivity directly with its binding class. A deeper
        // subclass has no such type argument on its own superclass, and the cast fails.
        Class<B> type = (Class<B>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // android.R.id.content holds the layout set just above, so setContentView must come first.
        binding = bind(type, findViewById(android.R.id.content));
        readExtras();
        initData();
        Toolbar toolbar = showsToolbar() ? getToolbar() : null;
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Called after readExtras and initData, so a title may depend on what they load.
            getSupportActionBar().setTitle(getTitleText());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupViews(savedInstanceState);
        initListeners();
        onInit(savedInstanceState);
        onViewsReady();
    }

    /**
     * Fills each public field of the binding with the view whose id is the field's name in
     * snake case (ivLogo is iv_logo); a field of a binding type is bound inside that view.
     */
    private static <T> T bind(Class<T> type, View root) {
        try {
            T result = type.newInstance();
            for (Field field : type.getFields()) {
                // avProgressStorage becomes av_progress_storage: each capital gets an underscore
                // before it, and then the whole name is lowered.
                String idName = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
                View view = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
                // A field whose type is not a View is treated as a nested binding and bound with
                // the found view as its root, as with includeToolbar and then its toolbar.
                field.set(result, View.class.isAssignableFrom(field.getType()) ? view : bind(field.getType(), view));
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key; returning true marks the event
        // as handled.
        onBackPressed();
        return true;
    }

    protected abstract int getLayoutId();

    protected abstract Toolbar getToolbar();

    protected abstract String getTitleText();

    /**
     * Override with false to skip getToolbar and leave the action bar untouched.
     */
    protected boolean showsToolbar() {
        return true;
    }

    protected void readExtras() {
    }

    protected void initData() {
    }

    protected void setupViews(Bundle savedInstanceState) {
    }

    protected void initListeners() {
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void onViewsReady() {
    }
}
