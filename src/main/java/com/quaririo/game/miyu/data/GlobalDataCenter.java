/*
 * Reads the riddle list once, on the first instance() call, from an internal UTF-8 file. It maps
 * each stage and level pair onto that list. It also builds the tile letters for a riddle from its
 * own answer plus characters taken from the other answers.
 */
package com.quaririo.game.miyu.data;

import com.badlogic.gdx.Gdx;
import com.quaririo.game.miyu.MiYuModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Holds the riddles read from data/miyu.txt, one "riddle|answer" a line.
 */
public class GlobalDataCenter {
    private static GlobalDataCenter instance;
    private final ArrayList<MiYuData> miYuDataList = new ArrayList<>();

    private GlobalDataCenter() {
        // Splitting on "\n" and then trimming also drops a trailing "\r" from CRLF lines. Blank
        // lines, and lines that do not split into exactly two parts, are skipped.
        for (String line : Gdx.files.internal("data/miyu.txt").readString("UTF-8").split("\n")) {
            String[] parts = line.trim().split("\\|");
            if (parts.length == 2) {
                miYuDataList.add(new MiYuData(parts[0], parts[1]));
            }
        }
    }

    public static GlobalDataCenter instance() {
        if (null == instance) {
            instance = new GlobalDataCenter();
        }
        return instance;
    }

    /**
     * Riddle number (stage-1)*50 + level-1, counted round the file.
     */
    public MiYuData getMiYuData(int stage, int level) {
        // For example, stage 2 level 3 gives 1*50+2 = 52, which becomes index 12 when the list
        // holds 40 riddles. An empty list makes the modulo throw an ArithmeticException.
        return miYuDataList.get(((stage - 1) * MiYuModel.LEVEL_COUNT + level - 1) % miYuDataList.size());
    }

    /**
     * 21 shuffled words: every character of the answer, filled up with other answers' characters.
     */
    public ArrayList<String> getRandomWords(MiYuData miYuData) {
        ArrayList<String> words = new ArrayList<>();
        for (char c : miYuData.getCorrectAnswer().toCharArray()) {
            words.add(String.valueOf(c));
        }
        // Shuffles a copy so that the stored order, which getMiYuData indexes into, stays fixed.
        ArrayList<MiYuData> others = new ArrayList<>(miYuDataList);
        Collections.shuffle(others);
        for (MiYuData other : others) {
            for (char c : other.getCorrectAnswer().toCharArray()) {
                // The answer's own characters were added unconditionally, so a repeated character
                // in the answer appears twice. Fillers are added only while fewer than 21 are held
                // and only if they are new. If the answers run out of fresh characters, fewer than
                // 21 come back.
                if (words.size() < 21 && !words.contains(String.valueOf(c))) {
                    words.add(String.valueOf(c));
                }
            }
        }
        // The last shuffle mixes the answer's characters in among the fillers.
        Collections.shuffle(words);
        return words;
    }
}
