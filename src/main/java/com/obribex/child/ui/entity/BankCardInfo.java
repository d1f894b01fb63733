package com.obribex.child.ui.entity;

import java.io.Serializable;

public class BankCardInfo implements Serializable {
}
