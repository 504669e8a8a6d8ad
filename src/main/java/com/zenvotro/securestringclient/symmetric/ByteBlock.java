package com.zenvotro.securestringclient.symmetric;

class ByteBlock {
    public byte[] data;
    public int length;
}
