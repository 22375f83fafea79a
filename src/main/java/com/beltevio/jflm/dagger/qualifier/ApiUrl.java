package com.beltevio.jflm.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * <p>描述：API接口路径
 */
@Documented
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiUrl {
}
