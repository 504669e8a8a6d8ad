/*
 * Carries an FHE key split into five Bytes parts. Getters and setters let it be built empty and
 * then filled one field at a time.
 */
package com.zenvotro.user.keys;

import com.zenvotro.util.json.bytecodec.Bytes;

public class StorableFHEKey
{
	private Bytes part1;
	private Bytes part2;
	private Bytes part3;
	private Bytes part4;
	private Bytes part5;

	/**
	 * Leaves all five parts null until they are set.
	 */
	public StorableFHEKey()
	{
	}

	/**
	 * Stores each part as given, keeping the same order.
	 */
	public StorableFHEKey(Bytes part1, Bytes part2, Bytes part3, Bytes part4, Bytes part5)
	{
		this.part1 = part1;
		this.part2 = part2;
		this.part3 = part3;
		this.part4 = part4;
		this.part5 = part5;
	}

	public Bytes getPart1()
	{
		return part1;
	}

	public Bytes getPart2()
	{
		return part2;
	}

	public Bytes getPart3()
	{
		return part3;
	}

	public Bytes getPart4()
	{
		return part4;
	}

	public Bytes getPart5()
	{
		return part5;
	}

	public void setPart1(Bytes part1)
	{
		this.part1 = part1;
	}

	public void setPart2(Bytes part2)
	{
		this.part2 = part2;
	}

	public void setPart3(Bytes part3)
	{
		this.part3 = part3;
	}

	public void setPart4(Bytes part4)
	{
		this.part4 = part4;
	}

	public void setPart5(Bytes part5)
	{
		this.part5 = part5;
	}
}
