/*
 * Runs the 9x9 board of a lines game built on libGDX. indexMap holds 0 for an empty cell, 1 for a
 * small (growing) monster and 2 for a big one, and monsters holds the matching actors, which are
 * also added to the scene Group. The constructor loads the atlas and sounds synchronously; ready()
 * or setNewGame() then places six monsters, grows them, and adds three small ones that also fill
 * PlayScreen's three-slot preview. click(x,y) selects a big monster and, on a second click, asks
 * Brain for a path, saves one undo snapshot in GameState and moves it, while canGetScore scores
 * and marks lines of five or more.
 */
package com.lanmevo.monster.line98.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lanmevo.monster.line98.screens.PlayScreen;
import com.lanmevo.monster.line98.utils.Brain;
import com.lanmevo.monster.line98.utils.Node;

import java.util.HashMap;

public class WorldController {
	public static int theme;
	public static final int numRows = 9;
	public static final int numCols = 9;
	/**
	 * type is written by randomType and read by the random addMonster/addBigMonster overloads
	 * right after; canGetScore uses its own local of the same name.
	 */
	int type,justclickx,justclicky;
	/**
	 * Screen size is read once when the object is built, so it must be created after libGDX has
	 * started; cells are square at one ninth of the width, e.g. 720 px gives 80 px cells.
	 */
	float gameWidth = Gdx.graphics.getWidth();
	float gameHeight =Gdx.graphics.getHeight();
	float unitSize = gameWidth/9;
	/**
	 * Set after a saved move and cleared by undo() and replay(), so it tells whether the snapshot
	 * in state may be restored.
	 */
	public boolean undo = false;
	/**
	 * Stagger used by clearmap; it keeps growing across calls until setNewGame sets it back to
	 * zero.
	 */
	float delay = 0;
	//preparing prefer
	public Preferences prefs=Gdx.app.getPreferences("MonsterLine");
	
	enum GAME_STATE {
		BEGINING, PLAYING, GAMEOVER,REPLAYING
	}
	GAME_STATE gameState = GAME_STATE.PLAYING;

	// prepared monster
	public int indexMap[][] = new int[9][9];
	/**
	 * Parallel to indexMap: a cell holds an actor exactly where indexMap is nonzero, and saveState
	 * relies on this when it reads getType() for every nonzero cell.
	 */
	public Monster monsters[][] = new Monster[9][9];
	Group group;
	
	// check sound settings
	public boolean soundOn;
	
	// asset loader and monster texture atlas
	public AssetManager manager;
	public  TextureAtlas monsterPack;
	
	//prepare sound
	Sound wrong_move,monster_down,buttonSound;
	
	/**
	 * Raw maps from monster type 1 to 7 to atlas region names, filled by createHashMap; get
	 * returns Object, hence the toString() calls when building monsters.
	 */
	public HashMap index_type_big,index_type_small,index_type_effect;
	
	// declare session game
	Vector2 pos1;
	/**
	 * True while waiting for a monster to be picked; false while one is selected and the next
	 * click chooses its target.
	 */
	public boolean canSelect;
	public int selectX, selectY;
	Brain findWay;
	boolean finishMove;
	
	/**
	 * Cleared when a move starts so no click is handled mid-move; setPlaying sets it back to true.
	 */
	public boolean canClick;
	// prepare value for calculate score
	int score, bonus, bestScore;
	Node temp;
	/**
	 * Holds a single snapshot, overwritten by every saveState, so only the last move can be
	 * undone.
	 */
	public GameState state ;
	public WorldController(Group group) {

		undo = false;
		this.group = group;
		soundOn = true;
		

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				indexMap[i][j] = 0;
			}
		}
		manager = new AssetManager();

			
			// load asset monster.pack
			manager.load("playscreen/monster.pack", TextureAtlas.class);

			// load asset sound
			manager.load("sounds/monster1.mp3", Sound.class);
			manager.load("sounds/monster2.mp3", Sound.class);
			manager.load("sounds/monster3.mp3", Sound.class);
			manager.load("sounds/monster4.mp3", Sound.class);
			manager.load("sounds/monster5.mp3", Sound.class);
			manager.load("sounds/monster6.mp3", Sound.class);
			manager.load("sounds/monster7.mp3", Sound.class);
			manager.load("sounds/monster_down.mp3", Sound.class);
			manager.load("sounds/wrong_move.mp3", Sound.class);
			manager.load("sounds/buble_explore.mp3", Sound.class);
			manager.load("sounds/buttonsound.mp3", Sound.class);
			
			// finishLoading blocks until every queued asset is loaded, so every manager.get below
			// and in the addMonster methods finds its asset; sounds monster1 to monster7 match the
			// seven monster types.
			manager.finishLoading();
			
			monsterPack = manager.get("playscreen/monster.pack", TextureAtlas.class);
			// Linear filtering keeps the regions smooth when drawn at unitSize rather than at
			// their packed size.
			for (Texture t : monsterPack.getTextures()) {
				t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
			
			wrong_move = manager.get("sounds/wrong_move.mp3", Sound.class);
			monster_down = manager.get("sounds/monster_down.mp3",
					Sound.class);
			buttonSound = manager.get("sounds/buttonsound.mp3",
					Sound.class);

		
		index_type_big= new HashMap();
		index_type_small= new HashMap();
		index_type_effect= new HashMap();
		
		// Must run before any monster is built, since every Monster looks up its regions through
		// these maps.
		createHashMap();
	
		pos1 = new Vector2();

		canSelect = true;
		findWay = new Brain();
		canClick = true;

		score = 0;
		bestScore = 0;
		state = new GameState();
	}

	/**
	 * genMonster(6) places six small monsters, monsterGrow makes all six big, and genMonster(3)
	 * adds three small ones, whose types fill the preview.
	 */
	public void ready(){
		PlayScreen.isgameloaded=true;
		genMonster(6);
		monsterGrow();
		genMonster(3);
		score = 0;
	}
	
	public void setupMap(){
		// The saved map is split on "#"; part 1 is the comma list of cell kinds (0, 1 or 2) and
		// part 2 the comma list of types, part 0 is not read.
		String[] maparray=ReadMap().split("#");
		String[] index=maparray[1].split(",");
		String[] type=maparray[2].split(",");
		score = prefs.getInteger("currentScore");
		int i=0,j=0,i1=0;
		// Entry 0 of each list is skipped, so entry 1 maps to cell (0,0) and entries run row by
		// row: count 9 is (0,8), count 10 is (1,0).
		for (int count = 1; count < index.length; count++) {
			// A cell is left empty when either its kind or its type is "0".
			if (!index[count].equals("0")&&!type[count].equals("0")){
				
				// Small monsters fill the preview in the order they are read, one slot per small
				// found. A board saved while small ones were still growing holds more than three;
				// as in undo(), the index stops at 2 and the later ones overwrite slot 2.
				if (Integer.parseInt(index[count])==1) {System.out.println("SMALL : "+count+":"+i1+":"+j);
					PlayScreen.nextMonsterNumber[i] = Integer.parseInt(type[count]);
					PlayScreen.updateNextMonster(PlayScreen.nextMonsterNumber);
					
					addMonster(i1, j, Integer.parseInt(type[count]));
					if(i<2)i++;}
				if (Integer.parseInt(index[count])==2) {System.out.println("BIG : "+count+":"+i1+":"+j);
					addBigMonster(i1, j, Integer.parseInt(type[count]));}
				
			}

			j++;
			if (j == 9) {j = 0; i1++;}
		}
		PlayScreen.isgameloaded=true;
		
	}
	
	public String ReadMap(){
		return prefs.getString("Map");
	}
	
	/**
	 * flush writes the preferences out at once, so the map survives the app being closed.
	 */
	public void WriteMap(String text){
		prefs.putString("Map", text);
		prefs.flush();
		System.out.println(""+text);
	}
	
	public void click(int x, int y) {
		if(canClick){
		if (x >= 0 && x < WorldController.numRows && y >= 0
				&& y < WorldController.numCols) {
			if (canSelect) {
				// Only a big monster can be picked; clicks on empty or small cells are ignored
				// while nothing is selected.
				if (indexMap[x][y] == 2) {
					justclickx = x;
					justclicky = y;
					canSelect = false;
					selectX = x;
					selectY = y;
					monsters[selectX][selectY].setSelected();
				}
			} else {
				if(canClick){
				switch (indexMap[x][y]) {

					case 0:
						// Brain is given the current grid on each search because the board changes
						// after every move.
						findWay.setupMap(indexMap);
						if (findWay.search(new Node(selectX, selectY), new Node(x, y))) {
							// The snapshot is taken before the grids change so undo() restores the
							// board as it was before this move.
							saveState();
							monsters[selectX][selectY].way = findWay.way;
							monsters[selectX][selectY].state = Monster.STATE.MOVE;
							canClick = false;
							finishMove = false;
							// The grids are updated at once, while the actor itself follows way as
							// its state is MOVE.
							moveMonster(monsters[selectX][selectY], x, y);

							canSelect = true;
							undo = true;
						} else {
							monsters[selectX][selectY].deSelect();
							if(soundOn){
								wrong_move.play();
							}
						}

						break;
					case 1:
						findWay.setupMap(indexMap);
						if (findWay.search(new Node(selectX, selectY), new Node(x, y))) {
							// The preview types are copied to pastMonsterNumber before the move.
							for(int i =0;i<3;i++){PlayScreen.pastMonsterNumber[i]=PlayScreen.nextMonsterNumber[i];}
							saveState();
							// The small monster on the target cell is removed so the big one can
							// take its cell; checkkillsmall marks the mover for this case.
							removeMonster(x, y);
							canClick = false;
							monsters[selectX][selectY].checkkillsmall = true;
							monsters[selectX][selectY].way = findWay.way;
							monsters[selectX][selectY].state = Monster.STATE.MOVE;
							moveMonster(monsters[selectX][selectY], x, y);
							canSelect = true;
							undo = true;
						} else {
							monsters[selectX][selectY].deSelect();
							if(soundOn){
								wrong_move.play();
							}
						}

						break;
					// Clicking another big monster moves the selection to it without moving
					// anything.
					case 2:
						if (monsters[selectX][selectY] != null) {
							monsters[selectX][selectY].deSelect();
							selectX = x;
							selectY = y;
							monsters[selectX][selectY].setSelected();
						} else {
							selectX = x;
							selectY = y;
							monsters[selectX][selectY].setSelected();
						}
						break;
				}}
			}
		}}
	}

	public void moveMonster(Monster ball, int x, int y) {
		// The source cell is recovered from the actor's position, which assumes it sits at cell
		// index times its size: x = 160 with width 80 gives column 2.
		int lastX = (int) (ball.getX() / ball.getWidth());
		int lastY = (int) (ball.getY() / ball.getHeight());
		monsters[lastX][lastY] = null;
		indexMap[lastX][lastY] = 0;
		indexMap[x][y] = 2;
		monsters[x][y] = ball;
	}

	/**
	 * Small monsters already on the board grow before the new ones are added, so last turn's
	 * previews become big as the new previews appear.
	 */
	public void genMonster(int number) {
		monsterGrow();
		for (int i = 0; i < number; i++) {
			addMonster(i);
		}
	}

	public void genBigMonster(int number) {
		monsterGrow();
		for (int i = 0; i < number; i++) {
			addBigMonster();
		}
	}

	public void monsterGrow() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (monsters[i][j] != null
						&& monsters[i][j].state == Monster.STATE.SMALL) {
					monsters[i][j].grow();
				}
			}
		}
	}

	/**
	 * i is the preview slot; the monster goes to a random empty cell as a small one.
	 */
	public void addMonster(int i) {
		type = randomType();
		randomPos();
		// only three preview slots exist
		if(i>2){i=i-3;}
		PlayScreen.nextMonsterNumber[i] = type;
		PlayScreen.updateNextMonster(PlayScreen.nextMonsterNumber);

		indexMap[(int) pos1.x][(int) pos1.y] = 1;
		monsters[(int) pos1.x][(int) pos1.y] = new Monster(
				monsterPack.findRegion(index_type_big.get(type).toString()),
				monsterPack.findRegion(index_type_small.get(type).toString()),
				monsterPack.findRegion(index_type_effect.get(type).toString()),
				monsterPack.findRegion("monster-press-"  + type),
				pos1.x, pos1.y, unitSize, unitSize, indexMap, type,
				this,
				manager.get("sounds/monster"
						+ type + ".mp3", Sound.class), manager.get(
						"sounds/monster_down.mp3", Sound.class),
				manager.get("sounds/buble_explore.mp3",
						Sound.class), soundOn);
		group.addActor(monsters[(int) pos1.x][(int) pos1.y]);
		

	}
	
	/**
	 * Places a small monster of a given type at a given cell without touching the preview;
	 * setupMap and undo() use it to rebuild a board.
	 */
	public void addMonster(int x, int y,int type) {
			
		indexMap[x][y] = 1;
		monsters[x][y] = new Monster(
				monsterPack.findRegion(index_type_big.get(type).toString()),
				monsterPack.findRegion(index_type_small.get(type).toString()),
				monsterPack.findRegion(index_type_effect.get(type).toString()),
				monsterPack.findRegion("monster-press-" 
						+ type),
				x, y, unitSize, unitSize, indexMap, type,
				
				this,
				manager.get("sounds/monster"
						+ type + ".mp3", Sound.class), manager.get(
						"sounds/monster_down.mp3", Sound.class),
				manager.get("sounds/buble_explore.mp3",
						Sound.class), soundOn);
		group.addActor(monsters[x][y]);
		
				

	}
	public void addBigMonster(int x, int y,int type) {
		
		indexMap[x][y] = 2;
		monsters[x][y] = new Monster(
				monsterPack.findRegion(index_type_big.get(type).toString()),
				monsterPack.findRegion(index_type_small.get(type).toString()),
				monsterPack.findRegion(index_type_effect.get(type).toString()),
				monsterPack.findRegion("monster-press-" 
						+ type),
				x, y, unitSize, unitSize, indexMap, type,
				this,
				manager.get("sounds/monster"
						+ type + ".mp3", Sound.class), manager.get(
						"sounds/monster_down.mp3", Sound.class),
				manager.get("sounds/buble_explore.mp3",
						Sound.class), soundOn);
		// setBig turns the freshly built monster into a big one.
		monsters[x][y].setBig();
		group.addActor(monsters[x][y]);

	}
	/**
	 * Places a random monster as big at once, then checks whether it completes a line.
	 */
	public void addBigMonster() {
		type = randomType();
		randomPos();

		// The cell is marked small while the Monster is built, then set to 2 once its state is
		// BIG.
		indexMap[(int) pos1.x][(int) pos1.y] = 1;
		monsters[(int) pos1.x][(int) pos1.y] = new Monster(
				monsterPack.findRegion(index_type_big.get(type).toString()),
				monsterPack.findRegion(index_type_small.get(type).toString()),
				monsterPack.findRegion(index_type_effect.get(type).toString()),
				monsterPack.findRegion("monster-press-" 
							+ type),
				pos1.x, pos1.y, unitSize, unitSize, indexMap, type,
				this,
				manager.get("sounds/monster"
						+ type + ".mp3", Sound.class), manager.get(
						"sounds/monster_down.mp3", Sound.class),
				manager.get("sounds/buble_explore.mp3",
						Sound.class), soundOn);
		monsters[(int) pos1.x][(int) pos1.y].state = Monster.STATE.BIG;
		indexMap[(int) pos1.x][(int) pos1.y] = 2;
		group.addActor(monsters[(int) pos1.x][(int) pos1.y]);
		canGetScore((int) pos1.x, (int) pos1.y);

	}

	public int randomType() {
		// Both ends are included, so the type is one of 1 to 7, matching the map keys and sound
		// names.
		type = MathUtils.random(1, 7);
		return type;
	}

	/**
	 * Draws cells until an empty one comes up; at least one cell must be empty or the loop never
	 * ends.
	 */
	public void randomPos() {
		do {
			pos1.x = MathUtils.random(0, numRows - 1);
			pos1.y = MathUtils.random(0, numCols - 1);
		} while (duplicatePosition((int) pos1.x, (int) pos1.y));
	}

	public boolean duplicatePosition(int x, int y) {
		return indexMap[x][y] != 0;
	}

	public void removeMonster(int i, int j) {
		monsters[i][j].remove();
		monsters[i][j] = null;
		indexMap[i][j] = 0;
	}

	public int getNumBalls() {
		int numBalls = 0;
		for (int i = 0; i < numRows; i++) {
			for (int j = 0; j < numCols; j++) {
				if (monsters[i][j] != null) {
					numBalls += 1;
				}
			}
		}
		return numBalls;
	}

	/**
	 * Checks four lines through (x,y) in turn: along the first index, along the second, the main
	 * diagonal and the other diagonal. Only the first line that reaches five is scored and marked;
	 * returns false when none does. A run stops at an empty cell or another type, and small
	 * monsters of the same type count too.
	 */
	public boolean canGetScore(int x, int y) {
		boolean scored=true;
		int begin, end;
		int type = monsters[x][y].type;
		int numBallSameType = 1;
		int i;
		// Counts matching neighbours with larger then smaller first index; end and begin become
		// the outermost matching indices.
		if (x != numRows - 1) {
			i = x + 1;
			while (monsters[i][y] != null && monsters[i][y].type == type) {
				numBallSameType += 1;
				i += 1;
				if (i > numRows - 1)
					break;

			}
			end = i - 1;
		} else
			end = numCols - 1;
		if (x != 0) {
			i = x - 1;
			while (monsters[i][y] != null && monsters[i][y].type == type) {
				numBallSameType += 1;
				i -= 1;
				if (i < 0)
					break;
			}
			begin = i + 1;
		} else
			begin = 0;
		// Each monster past five adds one bonus point: six in a line give 6 + 1 = 7, five give 5.
		if (numBallSameType >= 5) {
			if (numBallSameType > 5)
				bonus = numBallSameType - 5;
			else
				bonus = 0;
			score += (bonus + numBallSameType);
			for (i = begin; i <= end; i++) {
				// Marked monsters play their effect one after another, 0.1 s apart: the first
				// waits 0.1 s, the second 0.2 s.
				monsters[i][y].delayeff = (i - begin + 1) * 0.1f;
				monsters[i][y].state = Monster.STATE.EFFECT;

			}
		} else {
			// The second index is tried only when the first line fell short.
			numBallSameType = 1;
			if (y != numCols - 1) {
				i = y + 1;
				while (monsters[x][i] != null && monsters[x][i].type == type) {
					numBallSameType += 1;
					i += 1;
					if (i > numCols - 1)
						break;
				}
				end = i - 1;
			} else
				end = numCols - 1;
			if (y != 0) {
				i = y - 1;
				while (monsters[x][i] != null && monsters[x][i].type == type) {
					numBallSameType += 1;
					i -= 1;
					if (i < 0)
						break;
				}
				begin = i + 1;
			} else
				begin = 0;
			if (numBallSameType >= 5) {
				if (numBallSameType > 5)
					bonus = numBallSameType - 5;
				else
					bonus = 0;
				score += (bonus + numBallSameType);
				for (i = begin; i <= end; i++) {
					monsters[x][i].delayeff = (i - begin + 1) * 0.1f;
					monsters[x][i].state = Monster.STATE.EFFECT;
				}
			} else {
				// On the diagonals i is an offset from (x,y); end is the largest matching offset
				// and begin the smallest, e.g. two matches down-right and one up-left give end 2
				// and begin -1.
				numBallSameType = 1;
				i = 1;
				while (x + i < numRows && y + i < numCols
						&& monsters[x + i][y + i] != null
						&& monsters[x + i][y + i].type == type) {
					numBallSameType += 1;
					i += 1;
				}
				end = i - 1;
				i = -1;
				while (x + i > -1 && y + i > -1 && monsters[x + i][y + i] != null
						&& monsters[x + i][y + i].type == type) {
					numBallSameType += 1;
					i -= 1;
				}
				begin = i + 1;
				if (numBallSameType >= 5) {
					if (numBallSameType > 5)
						bonus = numBallSameType - 5;
					else
						bonus = 0;
					score += (bonus + numBallSameType);
					for (i = begin; i <= end; i++) {
						monsters[x + i][y + i].delayeff = (i - begin + 1) * 0.1f;
						monsters[x + i][y + i].state = Monster.STATE.EFFECT;
					}
				} else {
					// Last chance: the diagonal where the first index rises as the second falls,
					// cell (x+i, y-i).
					numBallSameType = 1;
					i = 1;
					while (x + i < numRows && y - i > -1
							&& monsters[x + i][y - i] != null
							&& monsters[x + i][y - i].type == type) {
						numBallSameType += 1;
						i += 1;
					}
					end = i - 1;
					i = -1;
					while (x + i > -1 && y - i < numCols
							&& monsters[x + i][y - i] != null
							&& monsters[x + i][y - i].type == type) {
						numBallSameType += 1;
						i -= 1;
					}
					begin = i + 1;
					if (numBallSameType >= 5) {
						if (numBallSameType > 5)
							bonus = numBallSameType - 5;
						else
							bonus = 0;
						score += (bonus + numBallSameType);
						for (i = begin; i <= end; i++) {
							monsters[x + i][y - i].delayeff = (i - begin + 1) * 0.1f;
							monsters[x + i][y - i].state = Monster.STATE.EFFECT;
						}
				}else scored=false;}
			}}
		return scored;
	}

	/**
	 * Sends every monster into its effect in row-by-row order, each 0.03 s after the one before,
	 * continuing from the current delay.
	 */
	public void clearmap() {
		for(int i=0;i<9;i++){
			for(int j=0;j<9;j++){
				if(monsters[i][j]!=null){
					monsters[i][j].delayeff=delay;
					delay += 0.03f;
					monsters[i][j].setEffect();
				}
			}
		}
	}

	/**
	 * Marks the game as replaying and zeroes the score; the board itself is not touched here.
	 */
	public void replay() {
		undo = false;
		setReplaying();
		score = 0;
	}

	private void setReplaying() {
		gameState = GAME_STATE.REPLAYING;
	}

	public int getScore() {
		return score;
	}
/**
 * Region names per type: big sprite, small dot and effect; the pressed sprite is built from the
 * type directly.
 */
public void createHashMap(){
	index_type_big.put(1, "monster-1");
	index_type_big.put(2, "monster-2");
	index_type_big.put(3, "monster-3");
	index_type_big.put(4, "monster-4");
	index_type_big.put(5, "monster-5");
	index_type_big.put(6, "monster-6");
	index_type_big.put(7, "monster-7");
	
	index_type_small.put(1, "dot-1");
	index_type_small.put(2, "dot-2");
	index_type_small.put(3, "dot-3");
	index_type_small.put(4, "dot-4");
	index_type_small.put(5, "dot-5");
	index_type_small.put(6, "dot-6");
	index_type_small.put(7, "dot-7");
	
	index_type_effect.put(1, "effect-1");
	index_type_effect.put(2, "effect-2");
	index_type_effect.put(3, "effect-3");
	index_type_effect.put(4, "effect-4");
	index_type_effect.put(5, "effect-5");
	index_type_effect.put(6, "effect-6");
	index_type_effect.put(7, "effect-7");
	

}
/**
 * Maps the state to 1 for BEGINING, 2 for PLAYING, 3 for GAMEOVER and 4 for REPLAYING.
 */
public int getGameState() {
	return gameState== GAME_STATE.BEGINING ? 1 :
		gameState== GAME_STATE.PLAYING ? 2 : 
		gameState== GAME_STATE.GAMEOVER ? 3 :gameState== GAME_STATE.REPLAYING ? 4 : -1;
}

/**
 * Does nothing while any monster is still in the grid; otherwise deals a new board as ready() does
 * and resumes play.
 */
public void setNewGame() {
	if (getNumBalls() == 0) {
		delay=0f;
		genMonster(6);
		monsterGrow();
		genMonster(3);
		setPlaying();
		PlayScreen.isgameloaded=true;
		PlayScreen.isgameover=false;
	}
}
public boolean isPlaying() {
	return gameState == GAME_STATE.PLAYING;
}
public boolean isGameOver() {
	return gameState == GAME_STATE.GAMEOVER;
}
public void setGameOver() {
	gameState = GAME_STATE.GAMEOVER;
}
public void setPlaying(){
	gameState = GAME_STATE.PLAYING;
	canClick = true;
	System.out.println("worldController"+canClick);
}

/**
 * Copies kind, type and score of the current board into state after clearing it, so empty cells
 * stay zero.
 */
public void saveState(){
	state.clear();
	for(int i=0;i<9;i++){
		for(int j=0;j<9;j++){
			if(indexMap[i][j]!=0){
				state.indexMap[i][j]=indexMap[i][j];
				state.typeMonster[i][j]=monsters[i][j].getType();
			}
		}
	}
	state.score=score;
}
/**
 * Removes every actor, then rebuilds the board from state; small monsters fill pastMonsterNumber
 * in row-by-row order, and any after the third overwrite slot 2.
 */
public void undo(){
	undo=false;
	canSelect=true;
	int countpastmonster=0;
	
	clearCurrentState();
	for(int i=0;i<9;i++){
		for(int j=0;j<9;j++){
			indexMap[i][j]=state.indexMap[i][j];
			if(indexMap[i][j]==1){addMonster(i,j,state.typeMonster[i][j]);
			PlayScreen.pastMonsterNumber[countpastmonster]=state.typeMonster[i][j];
			if(countpastmonster<2)countpastmonster++;}
			if(indexMap[i][j]==2){addBigMonster(i,j,state.typeMonster[i][j]);}
		}
	}
	setScore(state.score);
}

/**
 * Only cells holding an actor are reset; undo() then copies the full indexMap from state anyway.
 */
public void clearCurrentState(){
	for(int i=0;i<9;i++){
		for(int j=0;j<9;j++){
			if(monsters[i][j]!=null){
				indexMap[i][j]=0;
				monsters[i][j].remove();
				monsters[i][j]=null;
			}
		}
	}
}

public void setScore(int score){
	this.score=score;
}
/**
 * The no-argument overload only plays the button sound, and only when sound is on.
 */
public void click(){
	if(soundOn){
		buttonSound.play();
	}
}
}
