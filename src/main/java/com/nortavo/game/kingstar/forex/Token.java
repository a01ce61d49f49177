package com.nortavo.game.kingstar.forex;

import java.util.ArrayList;

/**
 * One board square: its screen position, board number, and the snake or ladder that starts on it.
 */
public class Token 
{
	float x;						// x position
	float y;						// y position
	/**
	 * Stays null until setEndIndex is called.
	 */
	Integer endIndex;
	Boolean snakeHead = false;
	Boolean ladderFoot = false;
	/**
	 * snake and ladder stay null until set; callers must check before using them.
	 */
	ArrayList snake = null;
	ArrayList ladder = null;
	Integer index;

	public Token(float x, float y, int index) 
	{		
		this.x = x;
		this.y = y;
		this.index = index;
	}

	public Integer getIndex() 
	{
		return index;
	}

	public void setSnakeHead(Boolean snakeHead) 
	{		
		this.snakeHead = snakeHead;
	}

	public void setEndIndex(Integer index) 
	{		
		this.endIndex = index;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through here.
	 */
	public void setSnake(ArrayList snake) 
	{		
		this.snake = snake;
	}

	public Boolean isSnakeHead() 
	{
		return snakeHead;
	}

	public void setLadder(ArrayList ladder) 
	{		
		this.ladder = ladder;
	}

	public void setLadderFoot(Boolean ladderFoot) 
	{		
		this.ladderFoot = ladderFoot;
	}

	public Boolean isLadderFoot() 
	{
		return ladderFoot;
	}

	public float getX() 
	{
		return x;
	}
	
	public float getY() 
	{
		return y;
	}

	public ArrayList getSnake() 
	{
		return snake;
	}
	
	public ArrayList getLadder() 
	{
		return ladder;
	}
}
