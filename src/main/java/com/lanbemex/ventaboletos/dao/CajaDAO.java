package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.Caja;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaBoletoException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaBoletoFormapagoException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaCajaException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaCajaFormapagoException;
import com.lanbemex.ventaboletos.vo.caja.CajaDetalleVO;
import com.lanbemex.ventaboletos.vo.caja.CajaVO;
import com.lanbemex.ventaboletos.vo.caja.UsuarioVO;
import com.lanbemex.ventaboletos.vo.caja.VendaEmbarcadaVO;
import com.lanbemex.ventaboletos.vo.cashmonitor.RelatorioVendaCartaoCashMonitorVO;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cash box contract; it does not extend GenericDAO.
 */
public interface CajaDAO {
	/**
	 * The yaCerrado flag selects open or closed boxes within the date range.
	 */
	List<CajaVO> buscarCajaFecha(boolean yaCerrado, Date inicio, Date fim);
	
	List<UsuarioVO> buscarCajaCerrado(Date fecha, String cveusuario, String turnoid);
	
	List<UsuarioVO> buscarUsuarioCerrado(Date fecha);

	/**
	 * Each of the four checked exceptions names the stage of the onboard sale that failed.
	 */
	void gerarVendaEmbarcada(VendaEmbarcadaVO val) throws VendaEmbarcadaBoletoException, VendaEmbarcadaBoletoFormapagoException, VendaEmbarcadaCajaException, VendaEmbarcadaCajaFormapagoException;
	
	/**
	 * The flag chooses whether the ticket issue date is used for the range.
	 */
	List<CajaDetalleVO> buscarDetalleCaja(Date dtEmissaoInicial, Date dtEmissaoFinal, Boolean sembilhetesPacote);
	
	/**
	 * dado um conjunto de códigos para mapear as formas de pagamentos
	 * encontra caixas de acordo com seus tipos (Pos, Dinnheiro, etc)
	 * @return Mapa deste modo: <PosVirtual, caixas>
	 */
	Map<String, List<Caja>> buscarCajaYTarjeta(String...tipos);
	
	/**
	 * Returns an Integer count for the marca, date range and sales point, and can throw
	 * BusinessException.
	 */
	Integer atualizaCajasIntegracaoTotvs(Marca marca, Date dtInicial, Date dtFinal, PuntoVenta ptoVenta) throws BusinessException;

	List<RelatorioVendaCartaoCashMonitorVO> buscarVendaCartaoCashMonitor(Date dtInicial, Date dtFinal, Empresa empresa, PuntoVenta ptoVenta);
	
	/**
	 * Validates stock use for an AIDF range up to folioFinal and returns a String result.
	 */
	String validarEstoqueUtilizado(Aidf aidf, String folioInicial, String folioFinal);
	
}
