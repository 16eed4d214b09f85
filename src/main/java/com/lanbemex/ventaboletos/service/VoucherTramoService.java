/*
 * Extends GenericService for VoucherTramo with Integer keys, adding a lookup of tramos by voucher
 * id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.VoucherTramo;

import java.util.List;

public interface VoucherTramoService extends GenericService<VoucherTramo, Integer> {

	List<VoucherTramo> buscarByVoucherId(Long voucherId);
}
