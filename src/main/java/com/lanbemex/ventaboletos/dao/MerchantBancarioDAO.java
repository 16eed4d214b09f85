package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MerchantBancario;

/**
 * Interface DAO Merchant Bancario
 */
public interface MerchantBancarioDAO extends GenericDAO<MerchantBancario, Integer> {

}
