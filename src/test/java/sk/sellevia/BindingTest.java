package sk.sellevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sk.sellevia.databinding.AbTitleBinding;

/** The build's pipeline: a binding class of the app inflates its layout from the linked resources and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    @Test
    public void bindingInflatesItsLayoutAndFindsItsViews() {
        AbTitleBinding binding = AbTitleBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        RelativeLayout root = binding.getRoot();
        assertSame(binding.abMainTitle, root.findViewById(R.id.ab_main_title));
        assertEquals(R.id.header_wraper, binding.headerWraper.getId());
    }
}
