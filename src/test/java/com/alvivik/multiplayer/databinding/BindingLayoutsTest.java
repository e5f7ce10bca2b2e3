/*
 * Inflates every layout that has a generated binding class and checks each one yields exactly that
 * class with every view and nested-binding field filled. Class names come from camel-casing the
 * layout name and appending Binding, unless NAMED overrides them; the number of layouts checked
 * must be 44.
 */
package com.alvivik.multiplayer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.alvivik.multiplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /** Binding classes whose names do not follow from their layouts. */
    private static final Map<String, String> NAMED = new HashMap<>();

    static {
        NAMED.put("fragment_game", "GameFragmentBinding");
        NAMED.put("fragment_gamelist", "GameListFragmentBinding");
        NAMED.put("gamelist_list_view", "GameListViewBinding");
        NAMED.put("fragment_hallchat", "HallChatFragmentBinding");
        NAMED.put("fragment_login", "LoginFragmentBinding");
        NAMED.put("serverlist_list_view", "ServerListViewBinding");
    }

    @Test
    public void everyBindingLayoutInflatesIntoItsOwnBindingWithAllItsViews() throws Exception {
        // The AppTheme wrapper lets attributes that layouts take from the theme resolve during
        // inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            // For example, activity_main would give ActivityMainBinding, while fragment_game maps
            // to GameFragmentBinding through NAMED.
            String className = NAMED.containsKey(name) ? NAMED.get(name) : camel(name) + "Binding";
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName("com.alvivik.multiplayer.databinding." + className);
            } catch (ClassNotFoundException plainLayout) {
                continue;
            }
            // The parent lets root layout parameters resolve, while false leaves the view
            // unattached.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(context), false);
            assertNotNull(name, binding);
            assertEquals(name, bindingClass, binding.getClass());
            for (Field field : bindingClass.getDeclaredFields()) {
                // Only instance fields typed as View or as a nested binding are checked; constants
                // and variables are ignored.
                if (!Modifier.isStatic(field.getModifiers()) && (View.class.isAssignableFrom(field.getType())
                        || ViewDataBinding.class.isAssignableFrom(field.getType()))) {
                    field.setAccessible(true);
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
            count++;
        }
        // Adding or removing a binding layout changes this count, as does a layout whose class
        // name stops resolving and so gets skipped.
        assertEquals(44, count);
    }

    /**
     * Splits on underscores and capitalizes each part, so swipe_list_item gives SwipeListItem; an
     * empty part, as in a__b, makes charAt(0) throw.
     */
    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
