/*
 * Binds GenericService to TaxaEmbLevanteCtrl with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TaxaEmbLevanteCtrl;

public interface TaxaEmbLevanteCtrlService extends GenericService<TaxaEmbLevanteCtrl, Integer>{

}
