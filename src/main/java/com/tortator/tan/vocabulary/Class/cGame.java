/*
 * Builds one quiz round from a word list. The constructor keeps up to 20 words in shuffled order.
 * GetTuVungDung returns the word at a position, and GetListKetQua returns that word with three
 * neighbours as shuffled choices. Size is fixed when the round is built.
 */
package com.tortator.tan.vocabulary.Class;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class cGame {
    public List<cTuVung> TuVungs = new ArrayList<>();
    public final int Size;

    public cGame(List<cTuVung> tuVungs) {
        List<cTuVung> result = GetListRandom(tuVungs);
        // A null result comes from any exception, such as a null input list, and then the input is
        // used as given.
        if (result == null) this.TuVungs = tuVungs;
        else this.TuVungs = result;
        this.Size = this.TuVungs.size();
    }

    private List<cTuVung> GetListRandom(List<cTuVung> tuVungs){
        List<cTuVung> result;
        try{
            result = new ArrayList<>();
            // Above 20 words, takes 20 consecutive words from a random start in [0, size-20]. With
            // 25 words the start is 0 to 5.
            if(tuVungs.size() > 20){
                Random random = new Random();
                int max = tuVungs.size() - 20;
                int int_random = random.nextInt(max + 1);
                for(int i = int_random ; i < int_random + 20 ; i++){
                    result.add(tuVungs.get(i));
                }
            }
            else result = tuVungs;
            try{
                // Shuffles the picked words; with 20 or fewer words that is the caller's list
                // itself.
                Collections.shuffle(result);
            }catch (Exception ignored){}
            return result;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * index_dung must lie in 0 to size-1. The choices are that word and the next three positions,
     * wrapping at the end: with 20 words and index 18, the others are 19, 0 and 1. With fewer than
     * four words, entries repeat: two words and index 0 give 0, 1, 0, 1.
     */
    public List<cTuVung> GetListKetQua(int index_dung){
        List<cTuVung> result = new ArrayList<>();
        if(this.TuVungs.size() == 0) return result;
        int a = 0,b = 0,c = 0;
        if(this.TuVungs.size() == 20){
            a = (index_dung + 1) % 20;
            b = (index_dung + 2) % 20;
            c = (index_dung + 3) % 20;
            result.add(this.TuVungs.get(index_dung));
            result.add(this.TuVungs.get(a));
            result.add(this.TuVungs.get(b));
            result.add(this.TuVungs.get(c));
        }
        else{
            a = (index_dung + 1) % this.TuVungs.size();
            b = (index_dung + 2) % this.TuVungs.size();
            c = (index_dung + 3) % this.TuVungs.size();
            result.add(this.TuVungs.get(index_dung));
            result.add(this.TuVungs.get(a));
            result.add(this.TuVungs.get(b));
            result.add(this.TuVungs.get(c));
        }
        // Shuffling keeps the word at index_dung from always coming first.
        try{
            Collections.shuffle(result);
        }catch (Exception ignored){}
        return result;
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public cTuVung GetTuVungDung(int index){
        try{
            return this.TuVungs.get(index);
        }catch (Exception e){
            return null;
        }
    }
}
