package com.kwai.network.framework.adCommon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** An empty full-screen activity that shows one ad page (a fragment) with the string arguments it was launched with. */
public class AllianceEmptyShellActivity extends FragmentActivity {
    private static final String EXTRA_FRAGMENT = "fragment";
    private static final String EXTRA_ARGS = "args";

    public static void launch(Context context, Class<? extends Fragment> fragmentClass, Map<String, String> args) {
        Intent intent = new Intent(context, AllianceEmptyShellActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, fragmentClass.getName());
        Bundle bundle = new Bundle();
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtra(EXTRA_ARGS, bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (name == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        fragment.setArguments(getIntent().getBundleExtra(EXTRA_ARGS));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
