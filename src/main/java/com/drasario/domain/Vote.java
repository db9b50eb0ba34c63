package com.drasario.domain;

import java.io.Serializable;

/**
 * 投票信息类
 */
public class Vote implements Serializable {

}
