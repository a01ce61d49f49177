package com.nortavo.game.kingstar.forex;

import java.util.ArrayList;

/**
 * One playing piece: its screen position, board index, state flags and path lists.
 */
public class Token 
{
	float x;						// x position
	float y;						// y position
	/**
	 * Stays null until setHomeIndex is called.
	 */
	Integer homeIndex;
	Boolean active = false;
	Boolean finished = false;
	/**
	 * path and trail stay null until set; callers must check before using them.
	 */
	ArrayList path = null;
	ArrayList trail = null;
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

	public void setActive(Boolean active) 
	{		
		this.active = active;
	}

	public void setHomeIndex(Integer index) 
	{		
		this.homeIndex = index;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through here.
	 */
	public void setPath(ArrayList path) 
	{		
		this.path = path;
	}

	public Boolean isActive() 
	{
		return active;
	}

	public void setTrail(ArrayList trail) 
	{		
		this.trail = trail;
	}

	public void setFinished(Boolean finished) 
	{		
		this.finished = finished;
	}

	public Boolean isFinished() 
	{
		return finished;
	}

	public float getX() 
	{
		return x;
	}
	
	public float getY() 
	{
		return y;
	}

	public ArrayList getPath() 
	{
		return path;
	}
	
	public ArrayList getTrail() 
	{
		return trail;
	}
}
