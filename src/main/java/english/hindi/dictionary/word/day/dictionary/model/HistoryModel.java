/*
 * Holds one record as an integer id and five string fields: a date string, lng_trn, a searched
 * word, its result word and favorite_history. The fields are public and also have getters and
 * setters, so callers can read or write them either way, with no checks and no derived state.
 */
package english.hindi.dictionary.word.day.dictionary.model;

public class HistoryModel {
    /**
     * The only constructor assigns every string field, so these empty-string defaults are always
     * replaced, and a null argument leaves its field null.
     */
    public String date_str="";
    public String favorite_history="";
    public int id;
    public String lng_trn="";
    public String result_word="";
    public String search_word="";

    /**
     * The arguments come in a different order from the field declarations: id, date, lng_trn,
     * search word, result word, then favorite_history.
     */
    public HistoryModel(int id, String date_str, String lng_trn, String search_word, String result_word, String favorite_history) {
        this.id = id;
        this.date_str = date_str;

        this.lng_trn = lng_trn;

        this.search_word = search_word;

        this.result_word = result_word;
        this.favorite_history = favorite_history;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getDate_str() {
        return date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }


    public String getLng_trn() {
        return lng_trn;
    }

    public void setLng_trn(String lng_trn) {
        this.lng_trn = lng_trn;
    }


    public String getSearch_word() {
        return search_word;
    }

    public void setSearch_word(String search_word) {
        this.search_word = search_word;
    }


    public String getResult_word() {
        return result_word;
    }

    public void setResult_word(String result_word) {
        this.result_word = result_word;
    }


    public String getFavorite_history() {
        return favorite_history;
    }

    public void setFavorite_history(String favorite_history) {
        this.favorite_history = favorite_history;
    }
}
