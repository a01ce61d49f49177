/*
 * Holds board cell sequences in package-visible static lists that other classes read directly. The
 * static block fills only slot1 to slot7. The lists slot8 to slot12 stay empty, so calling get(0)
 * on them throws IndexOutOfBoundsException.
 */
package com.nortavo.game.kingstar.forex;

import java.util.ArrayList;

/**
 * The snakes: static lists of board cell numbers, head first and tail last, filled once when the
 * class loads.
 */
public class BoardSlotTable
{
	// lists of board cell numbers
	static ArrayList slot1  = new ArrayList();
	/**
	 * Like slot1, each list is a raw ArrayList of autoboxed Integers, so readers cast whatever get
	 * returns.
	 */
	static ArrayList slot2  = new ArrayList();
	static ArrayList slot3  = new ArrayList();
	static ArrayList slot4  = new ArrayList();
	static ArrayList slot5  = new ArrayList();
	static ArrayList slot6  = new ArrayList();
	static ArrayList slot7  = new ArrayList();
	static ArrayList slot8  = new ArrayList();
	static ArrayList slot9  = new ArrayList();
	static ArrayList slot10 = new ArrayList();
	static ArrayList slot11 = new ArrayList();
	static ArrayList slot12 = new ArrayList();

	/**
	 * Lengths vary: slot1 runs from 98 down to 11 over 15 entries, slot2, slot4 and slot5 hold 3
	 * each, and slot6 holds 9.
	 */
	static
	{
		slot1.add(98);
		slot1.add(81);
		slot1.add(82);
		slot1.add(83);
		slot1.add(76);
		slot1.add(75);
		slot1.add(74);
		slot1.add(65);
		slot1.add(54);
		slot1.add(45);
		slot1.add(46);
		slot1.add(33);
		slot1.add(26);
		slot1.add(12);
		slot1.add(11);
		
		slot2.add(41);
		slot2.add(38);
		slot2.add(20);
		
		slot3.add(91);
		slot3.add(88);
		slot3.add(72);
		slot3.add(72);
		slot3.add(66);
		slot3.add(52);
		
		slot4.add(23);
		slot4.add(3);
		slot4.add(1);
		
		slot5.add(70);
		slot5.add(50);
		slot5.add(48);
		
		slot6.add(79);
		slot6.add(78);
		slot6.add(61);
		slot6.add(58);
		slot6.add(57);
		slot6.add(56);
		slot6.add(56);
		slot6.add(55);
		slot6.add(44);

		slot7.add(36);
		slot7.add(23);
		slot7.add(24);
		slot7.add(24);
		slot7.add(25);
		slot7.add(14);
		
	}

}
