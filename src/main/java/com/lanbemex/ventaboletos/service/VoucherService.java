/*
 * Extends GenericService for Voucher with Long keys. It adds a filtered query and a legalizar step
 * over a number range that returns VoucherVO rows. It also adds a list query by range and filters,
 * a faturar step taking a voucher list, invoice number and cut-off date, and lerArquivo, which
 * turns a String into VoucherVO rows.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface VoucherService extends GenericService <Voucher, Long> {

    List<Voucher> buscarConsulta(Long voucherId, String numContrato, String nit, String nomeTransportadora, Date dataInicial, Date dataFinal, Integer origemId, Integer destinoId);

	List<VoucherVO> legalizar(Long numInicial, Long numFinal, String numContrato, Transportadora transportadora, BigDecimal valor, Parada origem,
			Parada destino, List<Long> contratosId);

	List<Voucher> buscarListaVoucher(Long numInicial, Long numFinal, String numContrato, Long transportadora, Long grupoContratoId, Integer status, Integer origem,
			Integer destino);

	List<Voucher> faturar(List<Voucher> lista, Long numFatura, Date datCorte);
	
	/**
	 * Parsing may fail with any checked Exception, so callers must handle the broad type.
	 */
	List<VoucherVO> lerArquivo(String stream) throws Exception;
	

}
