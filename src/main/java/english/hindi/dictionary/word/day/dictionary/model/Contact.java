package english.hindi.dictionary.word.day.dictionary.model;

/**
 * One dictionary row: the serial that joins the eng and hindi tables, and the word itself.
 */
public class Contact {
    public int id;
    public String word = "";

    public Contact(int id, String word) {
        this.id = id;
        this.word = word;
    }

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }
}
