package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MerchantBancario;

/**
 * Declares the MerchantBancario service keyed by Integer, with only the inherited calls.
 */
public interface MerchantBancarioService extends GenericService<MerchantBancario, Integer> {

}
