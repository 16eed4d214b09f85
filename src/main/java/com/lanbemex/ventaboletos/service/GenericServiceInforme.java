/*
 * Declares one report call. It takes a report stream and a raw parameter Map, returns a ZK AMedia
 * and may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.exception.BusinessException;

import java.io.InputStream;
import java.util.Map;

import org.zkoss.util.media.AMedia;

public interface GenericServiceInforme {

	public AMedia gerarInforme(InputStream rutaReporte, Map parametros) throws BusinessException;

}
