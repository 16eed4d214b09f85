package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Voucher;

import java.util.Date;
import java.util.List;

/**
 * Keyed by Long id, like Transportadora.
 */
public interface VoucherDAO extends GenericDAO<Voucher, Long>{

	/**
	 * Several filters, all as boxed types or strings, so they may be passed as null.
	 */
	public List<Voucher> buscarConsulta(Long voucherId,String numContrato,String nit,String nomeTransportadora,Date dataInicial,Date dataFinal,Integer origemId,Integer destinoId);

	/**
	 * claseServicioIds is one String, while the point of sale ids come as a List; pagina and
	 * tamagno page the result.
	 */
	public List<Voucher> buscarListaVoucher(Long idUsuario, Long idTramo, String claseServicioIds,
			Long idBusClase, Long idVia, Integer diaLaborable, Integer pagina, Integer tamagno,
			List<Long> idsPuntosVenta);

}
