/*
 * Empty service contract with no methods of its own.
 */
package com.lanbemex.ventaboletos.service;

public interface OrgaoTramoService {

}
