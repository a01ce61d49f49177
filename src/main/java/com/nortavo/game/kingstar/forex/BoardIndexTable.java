/*
 * Holds five fixed integer sequences in package-visible static lists that other classes read
 * directly. The static block fills bank1 to bank5 on first use of the class, and nothing in this
 * class changes them afterwards. Each filled list starts and ends with a nonzero value and has
 * only zeros in between.
 */
package com.nortavo.game.kingstar.forex;

import java.util.ArrayList;

/**
 * The ladders: static integer lists, foot first and top last, filled once when the class loads;
 * bank6 through bank12 stay empty.
 */
public class BoardIndexTable
{
	/**
	 * Raw ArrayList of autoboxed Integers, so a reader must cast what get returns.
	 */
	static ArrayList bank1 = new ArrayList();
	static ArrayList bank2 = new ArrayList();
	static ArrayList bank3 = new ArrayList();
	static ArrayList bank4 = new ArrayList();
	static ArrayList bank5 = new ArrayList();
	static ArrayList bank6 = new ArrayList();
	static ArrayList bank7 = new ArrayList();
	static ArrayList bank8 = new ArrayList();
	static ArrayList bank9 = new ArrayList();
	static ArrayList bank10 = new ArrayList();
	static ArrayList bank11 = new ArrayList();
	static ArrayList bank12 = new ArrayList();
	
	/**
	 * Lengths differ: bank1 holds 10 entries, bank2 and bank5 hold 6, and bank3 and bank4 hold 5.
	 */
	static
	{
		bank1.add(22);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(0);
		bank1.add(76);
		
		bank2.add(66);
		bank2.add(0);
		bank2.add(0);
		bank2.add(0);
		bank2.add(0);
		bank2.add(94);
		
		bank3.add(32);
		bank3.add(0);
		bank3.add(0);
		bank3.add(0);
		bank3.add(53);
		
		bank4.add(6);
		bank4.add(0);
		bank4.add(0);
		bank4.add(0);
		bank4.add(27);
		
		bank5.add(51);
		bank5.add(0);
		bank5.add(0);
		bank5.add(0);
		bank5.add(0);
		bank5.add(87);
		

	}

}
