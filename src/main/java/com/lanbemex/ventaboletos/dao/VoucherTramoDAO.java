/*
 * Declares the data-access contract for VoucherTramo, keyed by Integer, with a lookup by voucher
 * id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.VoucherTramo;

import java.util.List;

public interface VoucherTramoDAO extends GenericDAO<VoucherTramo, Integer>{

	/**
	 * Takes the Voucher's Long id rather than a Voucher entity.
	 */
	List<VoucherTramo> buscarByVoucherId(Long voucherId);

}
