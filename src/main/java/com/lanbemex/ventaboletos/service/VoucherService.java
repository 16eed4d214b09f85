package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.entidad.Voucher;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface VoucherService extends GenericService <Voucher, Long> {

    List<Voucher> buscarConsulta(Long voucherId, String serie, String subSerie, String docFiscal, Date fecInicial, Date fecFinal, Integer estadoId, Integer tipoId);

	/**
	 * Legalizes the listed vouchers for the given company, user, state line, amount and boarding
	 * and alighting stops, returning one VoucherVO per result.
	 */
	List<VoucherVO> legalizar(Long usuarioId, Long empresaId, String nombreShow, Transportadora lineaEstadual, BigDecimal monto, Parada paradaAlta,
			Parada paradaBaixa, List<Long> voucherIds);

	List<Voucher> buscarListaVoucher(Long empresaId, Long usuarioId, String serie, Long vouId, Long lineaEstadualId, Integer grupoTipoId, Integer estadoId,
			Integer tipoId);

	/**
	 * Bills the given vouchers on behalf of usuarioId with the supplied date and returns the
	 * resulting list.
	 */
	List<Voucher> faturar(List<Voucher> list, Long usuarioId, Date fecha);
	
	/**
	 * Reads a file by its full path into VoucherVO rows; any read or parse failure surfaces as a
	 * checked Exception.
	 */
	List<VoucherVO> lerArquivo(String nombreArchivoCompleto) throws Exception;
	

}
