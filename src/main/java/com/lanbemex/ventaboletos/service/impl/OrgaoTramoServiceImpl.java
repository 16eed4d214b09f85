/*
 * Registers the orgaoTramoService bean. The class declares no members of its own.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.service.OrgaoTramoService;

import org.springframework.stereotype.Service;

@Service("orgaoTramoService")
public class OrgaoTramoServiceImpl implements OrgaoTramoService {

}
