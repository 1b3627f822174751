/*
 * Shows each saved history entry as one RecyclerView row. The constructor keeps the caller's list
 * as is and loads a Resources object through HindiEnglish. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder copies the search word, result word and date into the row and picks
 * the from/to language labels. Taps on the row's more icon go to the ClickHistory given to
 * RegisterInterface; if none was registered they are ignored.
 */
package english.hindi.dictionary.word.day.dictionary.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    private Activity activity;
    private ArrayList<HistoryModel> historyList;
    /**
     * Callback for the more icon; it receives the row position and that row's HistoryModel.
     */
    public interface ClickHistory{
        void ClickValue(int position, HistoryModel model);
    }
    public ClickHistory clickListener;
    /**
     * Resources from HindiEnglish.InitResourceConfigration, used for the language labels in place
     * of the activity's own resources so they follow the app's language setting.
     */
    private Resources resources=null;
    public HistoryAdapter(Activity activity, ArrayList<HistoryModel> historyList) {
        this.activity = activity;
        this.historyList = historyList;
        resources= HindiEnglish.InitResourceConfigration(activity);
    }

    public void RegisterInterface(ClickHistory clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.raw_history, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final HistoryModel historyModel=historyList.get(position);
        holder.tvEnglishWord.setText(historyModel.getSearch_word());
        holder.tvHindiWord.setText(historyModel.getResult_word());
        holder.tvDate.setText(historyModel.getDate_str());
        // The direction key is the two language codes joined by an underscore, "en_hi" from
        // WholeAppKey. Any other value, null included, takes the else branch and shows Hindi to
        // English.
        if(TextUtils.equals(historyModel.getLng_trn(), WholeAppKey.ENG_LNG+"_"+ WholeAppKey.HI_LNG)){
            holder.tvFromLng.setText(resources.getString(R.string.english));
            holder.tvToLang.setText(resources.getString(R.string.hindi));
        }else{
            holder.tvFromLng.setText(resources.getString(R.string.hindi));
            holder.tvToLang.setText(resources.getString(R.string.english));

        }
        // Click event on the item's more button
        holder.ivMoreDialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickListener != null) {
                    // position is the value captured when this row was bound, not looked up again
                    // at click time.
                    clickListener.ClickValue(position, historyModel);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return historyList.size();
    }


    /**
     * Looks up each row view once, so binding only has to set text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFromLng,tvToLang,tvDate,tvEnglishWord,tvHindiWord;
        private ImageView ivMoreDialog;
        public MyViewHolder(View view) {
            super(view);
            tvFromLng= view.findViewById(R.id.tvFromLng);
            tvToLang= view.findViewById(R.id.tvToLang);
            tvDate= view.findViewById(R.id.tvDate);
            tvEnglishWord= view.findViewById(R.id.tvEnglishWord);
            tvHindiWord= view.findViewById(R.id.tvHindiWord);
            ivMoreDialog= view.findViewById(R.id.ivMoreDialog);

        }

    }

}
