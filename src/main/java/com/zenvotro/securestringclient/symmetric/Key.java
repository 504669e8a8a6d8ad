/*
 * Five-part key used by SymmetricEngine. part1 is the factor whose multiples encodeByte adds and
 * scramble removes, part3 and part4 are salts read with bytesToInt, part5 is the symmetric
 * encryption key, and part2 is filled by KeyGenerator with a SHA-256 digest.
 */
package com.zenvotro.securestringclient.symmetric;

public class Key {

    byte[] part1;
    byte[] part2;
    byte[] part3;
    byte[] part4;
    byte[] part5;

    public byte[] getPart1() {
        return part1;
    }

    public byte[] getPart2() {
        return part2;
    }

    /*
     *  Salt1
     */
    public byte[] getPart3() {
        return part3;
    }

    /*
     *  Salt2
     */
    public byte[] getPart4() {
        return part4;
    }

    /*
     *  symmetric key
     */
    public byte[] getPart5() {
        return part5;
    }

    public void setPart1(byte[] part1) {
        this.part1 = part1;
    }

    public void setPart2(byte[] part2) {
        this.part2 = part2;
    }

    public void setPart3(byte[] part3) {
        this.part3 = part3;
    }

    public void setPart4(byte[] part4) {
        this.part4 = part4;
    }

    public void setPart5(byte[] part5) {
        this.part5 = part5;
    }
}
