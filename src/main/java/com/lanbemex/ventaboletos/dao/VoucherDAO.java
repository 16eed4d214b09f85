/*
 * Declares the data-access contract for Voucher, keyed by Long. It offers two multi-filter list
 * searches.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Voucher;

import java.util.Date;
import java.util.List;

public interface VoucherDAO extends GenericDAO<Voucher, Long>{

	/**
	 * Takes eight filters of mixed types, with Long ids for the voucher but Integer ids for origin
	 * and destination.
	 */
	public List<Voucher> buscarConsulta(Long voucherId,String numContrato,String nit,String nomeTransportadora,Date dataInicial,Date dataFinal,Integer origemId,Integer destinoId);

	/**
	 * numContrato is one String, while the contract ids come as a List.
	 */
	public List<Voucher> buscarListaVoucher(Long numInicial, Long numFinal, String numContrato,
			Long transportadoraId, Long grupoContratoId, Integer status, Integer origemId, Integer destinoId,
			List<Long> contratosId);

}
