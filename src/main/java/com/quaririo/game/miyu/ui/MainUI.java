package com.quaririo.game.miyu.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.oahcfly.chgame.core.Chao;
import com.oahcfly.chgame.core.actions.CHActions;
import com.oahcfly.chgame.core.data.CHUIData;
import com.oahcfly.chgame.core.freefont.FreeFont;
import com.oahcfly.chgame.core.listener.CHClickListener;
import com.oahcfly.chgame.egret.ui.EXMLBaseSkinUI;
import com.quaririo.game.miyu.MiYuModel;
import com.quaririo.game.miyu.data.GlobalDataCenter;
import com.quaririo.game.miyu.data.MiYuData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 游戏主界面
 */
public class MainUI extends EXMLBaseSkinUI {

    /**
     * The riddle screen, registered as "MAIN". handleUIEvent builds each round: coin and level
     * labels, the riddle text, a grid of candidate words seven per row, one empty answer slot per
     * character of the correct answer, and the stage's head and name images. Clicking a word flies
     * it into the first empty slot, and clicking a placed word flies it back. Once every slot is
     * filled, checkAnswers runs after the 0.3s move. A correct answer dispatches "UPGRADE" or
     * "PASS"; a wrong one makes the placed words twinkle. BuyTipUI calls showAnswers after a paid
     * tip.
     */
    public MainUI() {
        super("exml/MainSkin.exml", "images", "MAIN");
    }

    public Actor back;
    public Button tip;
    public Button help;
    public Label coin;
    public Label levelText;
    public Group answer;
    public Group words;
    public Label desc;
    public Image head;
    public Image name;

    private Table answerTable;
    private Table wordTable;

    /**
     * Maps each word's text to its tile so showAnswers can find tiles by answer character. Keys
     * are text, so a repeated word keeps only the last tile put.
     */
    private HashMap<String,WordItem> wordsMap = new HashMap<>();

    /**
     * Words in the order of the answer slots they sit in; checkAnswers joins them in this order.
     */
    private ArrayList<WordItem> userAnswerList;

    /**
     * State lives in user objects. On a word tile, null means it sits in the word grid; otherwise
     * the user object is the answer slot it occupies. On a slot, the user object is the "dx_dy"
     * offset the word moved by, or null when the slot is empty.
     */
    private CHClickListener chClickListener = new CHClickListener(CHClickListener.CLICKTYPE.GRAY){
        @Override
        public void doClicked(InputEvent inputEvent, float x, float y) {
            WordItem item = (WordItem)getListenerActor();
            boolean isClickAnswer = item.getUserObject() != null;
            //先清空动作
            item.clearActions();
            if(!isClickAnswer){
                Array<Cell> answerCells = answerTable.getCells();
                int size = answerCells.size;
                //答案区域已填满时保持为true，再次检测答案
                boolean answerEnd = true;
                // Scans the slots left to right and takes the first empty one.
                for(int i=0;i<size;i++){
                    Cell<WordItem> cell = answerCells.get(i);
                    WordItem answerItem = cell.getActor();
                    if(answerItem.getUserObject() == null){
                        // The offset moves the word's center onto the slot's center. It is the
                        // slot center (answer.x + slot.x + slot.w/2) minus the word center
                        // (words.x + item.x + item.w/2). For example, with answer.x 100, slot.x
                        // 20, slot.w 60, words.x 0, item.x 40 and item.w 60, dx is 150 - 70 = 80.
                        item.addAction(Actions.moveBy(answerItem.getX() + answerItem.getWidth()/2 - item.getWidth()/2 + answer.getX() - item.getX() - words.getX(),
                                answerItem.getY() + answerItem.getHeight()/2 - item.getHeight()/2 + answer.getY() - item.getY() - words.getY(),
                                0.3f));
                        //记录答案位置移动数据
                        answerItem.setUserObject(answerItem.getX() + answerItem.getWidth()/2 - item.getWidth()/2 + answer.getX() - item.getX() - words.getX()
                           +"_"+(answerItem.getY() + answerItem.getHeight()/2 - item.getHeight()/2 + answer.getY() - item.getY() - words.getY()));
                        //记录答案项
                        item.setUserObject(answerItem);
                        //判断是否答案区域完全填满
                        userAnswerList.add(i, item);
                        // Slot i is the first empty slot, so every slot before it is filled. That
                        // makes i equal to the number of list entries ahead of it, and the insert
                        // above keeps the list in slot order. answerEnd becomes true only when the
                        // list holds one word per slot.
                        answerEnd = userAnswerList.size() == size;
                        break;
                    }
                }
                // The 0.3s delay matches the move duration, so the check runs after the last word
                // has landed.
                if(answerEnd){
                    MainUI.this.addAction(Actions.delay(0.3f,
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    checkAnswers();
                                }
                            })));
                }
            }else{
                userAnswerList.remove(item);
                //取消答案项点击
                WordItem answerItem = ((WordItem)item.getUserObject());
                // Reads the stored offset from the slot before the user objects on both sides are
                // cleared.
                String[] amountXY = answerItem.getUserObject().toString().split("_");
                item.setUserObject(null);
                answerItem.setUserObject(null);
                // Moves by the negated offset. A stored "80_-120" moves the word by (-80, 120),
                // back to its grid spot.
                item.addAction(Actions.moveBy(-Float.valueOf(amountXY[0]), -Float.valueOf(amountXY[1]), 0.3f));
            }
        }
    };

    @Override
    public void createChildComplete() {
        // Both tables are made once and sized to their skin groups. handleUIEvent only clears and
        // refills them each round.
        wordTable = new Table();
        wordTable.setSize(words.getWidth(), words.getHeight());
        words.addActor(wordTable);
        answerTable = new Table();
        answerTable.setSize(answer.getWidth(),answer.getHeight());
        answer.addActor(answerTable);

    }

    @Override
    public void addClickListener(CHClickListener chClickListener) {
        back.addListener(chClickListener);
        tip.addListener(chClickListener);
        help.addListener(chClickListener);
    }

    @Override
    public void uiClicked(Actor actor) {
        if(back == actor){
            disimiss();
            getScreen().getModel().dispatchUIEvent("LEVEL");
        }else if(tip == actor){
            HashMap<String,String> data = new HashMap<>();
            data.put("msg","确认花费400金币获得提示吗？");
            data.put("type","buy");
            // Opens the "TIP" dialog. BuyTipUI shows the "msg" entry as its text.
            getScreen().getModel().dispatchUIEvent(new CHUIData("TIP", data));
        }else if(help == actor){
            MiYuModel miYuModel = (MiYuModel) getScreen().getModel();

            // The share text is the current riddle's comment.
            Chao.game.getThirdListener().showShare("分享","猜猜看",miYuModel.getCurMiYuData().getComment());
        }
    }

    @Override
    public void handleUIEvent(HashMap<String, String> data) {
        MiYuModel miYuModel = (MiYuModel) getModel();
        MiYuData miYuData = miYuModel.getCurMiYuData();

        // The riddle text reaches the shared FreeFont bitmap font before the desc label is given
        // the same text.
        FreeFont.getBitmapFont().appendText(miYuData.getComment());

        coin.setText(""+miYuModel.getCurCoin());
        levelText.setText(String.format("第%d题",miYuModel.getCurLevel()));
        levelText.setFontScale(1.5f);
        levelText.getStyle().fontColor = Color.YELLOW;
        desc.setText(miYuData.getComment());
        desc.setColor(Color.BLACK);
        desc.setAlignment(Align.center);
        desc.setFontScale(1.2f);

        //添加字随机文字表格
        wordTable.clear();
        ArrayList<String> wordsList = GlobalDataCenter.instance().getRandomWords(miYuData);
        int wordsNum = wordsList.size();
        for(int i=0;i<wordsNum;i++){
            String wordText = wordsList.get(i);
            WordItem wordItem = new WordItem();
            wordItem.addListener(chClickListener);
            wordItem.setWordText(wordText);
            wordTable.add(wordItem).pad(5);
            // i % 7 == 6 ends a row after every seventh word, so 16 words give rows of 7, 7 and 2.
            if(i % 7 == 6){
                wordTable.row();
            }
            wordsMap.put(wordText,wordItem);
        }

        //添加答案选择区域
        answerTable.clear();
        // Adds one empty slot per character of the correct answer. Slots get no listener, so
        // clicks reach only word tiles.
        char[] answerChars = miYuData.getCorrectAnswer().toCharArray();
        for(int i = 0,l=answerChars.length;i<l;i++){
            WordItem wordItem = new WordItem();
            wordItem.setBgTexture(Chao.game.getTexture("images/answer.png"));
            answerTable.add(wordItem).pad(10).center();
        }

        // Each round starts with a new, empty answer list. handleUIEvent must therefore run before
        // any word is clicked.
        userAnswerList = new ArrayList<>();

        //设置头像和名字
        int stageNum = miYuModel.getCurStage();
        // Uses the same per-stage image paths as StageItem, so the head matches the stage tile the
        // player picked.
        Drawable headDrawable = Chao.game.getDrawable(String.format("images/level%d.png",stageNum));
        Drawable nameDrawable = Chao.game.getDrawable(String.format("images/levelname%d.png",stageNum));
        head.setDrawable(headDrawable);
        name.setDrawable(nameDrawable);

    }

    /**
     * 检测答案正确性
     */
    protected void checkAnswers(){
        MiYuModel miYuModel = (MiYuModel) getModel();

        MiYuData miYuData = miYuModel.getCurMiYuData();

        StringBuffer stringBuffer = new StringBuffer();

        for(WordItem item : userAnswerList){
            stringBuffer.append(item.getWordText());
        }
        // Joins the placed words in slot order and compares the result exactly with the correct
        // answer.
        if(stringBuffer.toString().equals(miYuData.getCorrectAnswer())){
            //答对，前进一关，记录
            int oldStage = miYuModel.getCurStage();
            miYuModel.passLevel();
            int newStage = miYuModel.getCurStage();
            // passLevel can move the model to a new stage. Comparing the stage before and after
            // the call chooses "UPGRADE" or "PASS".
            if(newStage > oldStage){
                miYuModel.dispatchUIEvent("UPGRADE");
            }else{
                miYuModel.dispatchUIEvent("PASS");
            }
        }else{
            //答错，闪烁错误答案项
            for(WordItem item : userAnswerList){
                // A repeat count of -1 keeps the twinkle going until the next click on that word
                // clears it.
                item.addAction(CHActions.createAutoTwinkleAction(0.6f, -1));
            }
        }
        // Runs after both right and wrong answers. On a right answer it reads the level after
        // passLevel has run.
        if(miYuModel.getCurLevel()%5 == 0){
            Chao.game.getThirdListener().showPopAd();
        }
    }

    /**
     * Refreshes the coin label after BuyTipUI's deduction. It then twinkles each word whose text
     * equals a single character of the answer, looked up through wordsMap. Words longer than one
     * character are never matched.
     */
    public void showAnswers(){
        MiYuModel miYuModel = (MiYuModel) getModel();
        MiYuData miYuData = miYuModel.getCurMiYuData();
        coin.setText(""+miYuModel.getCurCoin());
        char[] chars = miYuData.getCorrectAnswer().toCharArray();
        for(char c : chars){
            WordItem wordItem = wordsMap.get(String.valueOf(c));
            if(null != wordItem)
                wordItem.addAction(CHActions.createAutoTwinkleAction(1.0f, -1));
        }
    }
}
