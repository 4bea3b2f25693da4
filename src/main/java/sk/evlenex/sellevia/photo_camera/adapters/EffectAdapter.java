/*
 * Binds a list of colour-effect names to plain single-line rows and forwards a tapped name to a
 * RefresherCamera. The adapter never changes the list, so positions and the row count follow it
 * directly.
 */
package sk.evlenex.sellevia.photo_camera.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sk.evlenex.sellevia.photo_camera.RefresherCamera;

/**
 * Lists the colour effects the open camera supports; a tap applies one to the preview.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {

    private final List<String> effects;
    private final RefresherCamera refresherCamera;

    public EffectAdapter(List<String> effects, RefresherCamera refresherCamera) {
        // A null list becomes empty, so getItemCount and binding need no null checks.
        this.effects = effects != null ? effects : new ArrayList<String>();
        this.refresherCamera = refresherCamera;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the platform's simple_list_item_1 row, whose text1 view the holder looks up once.
        return new EffectHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        final String effect = effects.get(position);
        holder.name.setText(effect);
        // Each bind sets a fresh listener that carries this position's name, so a recycled row
        // applies the effect it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresherCamera.setEffectCamera(effect);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    static class EffectHolder extends RecyclerView.ViewHolder {
        final TextView name;

        EffectHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(android.R.id.text1);
        }
    }
}
