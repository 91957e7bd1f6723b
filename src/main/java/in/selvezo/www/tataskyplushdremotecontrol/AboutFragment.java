/*
 * Shows the About page: inflates fragment_about, whose root view the drawer test reads as one
 * TextView, and leaves attaching it to the fragment manager.
 */
package in.selvezo.www.tataskyplushdremotecontrol;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
