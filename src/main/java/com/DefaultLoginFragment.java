package com;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.telmedex.xk.activity.MainActivity;
import com.telmedex.xk.activity.loginActivity;

/**
 * Stand-in: the sign-in service is not part of this code. Its place is a sign-in button that goes
 * on to MainActivity with the login screen's configuration, as a completed sign-in would.
 */
public class DefaultLoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button signIn = new Button(getContext());
        signIn.setText("登录");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginActivity login = (loginActivity) requireActivity();
                Intent intent = new Intent(login, MainActivity.class);
                intent.putExtra("data", login.infoBean);
                startActivity(intent);
                login.finish();
            }
        });
        return signIn;
    }
}
