/*
 * Feeds a RecyclerView one row per entry of the list it is given, showing that entry's getNam()
 * text in the tvTitle view of row_recipe_title. The adapter keeps the caller's list reference
 * rather than a copy, so the row count and texts follow whatever that list holds when RecyclerView
 * asks for them.
 */
package com.telsaLin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsaLin.R;
import com.telsaLin.model.Ashpazi;

import java.util.ArrayList;

public class RecipeTitleListAdapter extends RecyclerView.Adapter<RecipeTitleListAdapter.ViewHolder> {
    Context context;
    ArrayList<Ashpazi.ListAshpazi> listAshpazis;

    public RecipeTitleListAdapter(Context context, ArrayList<Ashpazi.ListAshpazi> listAshpazis) {
        this.context = context;
        this.listAshpazis = listAshpazis;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_recipe_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount(), so get() stays
        // inside the list.
        holder.tvTitle.setText(listAshpazis.get(position).getNam());
    }

    @Override
    public int getItemCount() {
        return listAshpazis.size();
    }

    /* One row: the recipe's title */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so rebinding a recycled row only sets
            // its text.
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
