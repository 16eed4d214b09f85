package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ComissaoException;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;

import java.util.Date;
import java.util.List;

/**
 * Commission calculation service with variants per point of sale, per company and per period.
 */
public interface CalculoComissaoService {

	/**
	 * Método para realizar o cálculo da comissão dos boletos
	 * por punto de venta configurados.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param periodo
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @return
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	RegistroCalculo relatorioCalculoComissao(Integer puntoVentaId, Integer empresaId, Date periodo, 
			Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) throws ComissaoException, BusinessException;
	
	// Trava o cálculo, impedindo evenuais alterações futuras.
	/**
	 * Método para travar o cálculo da comissão definitivamente
	 * por punto de venta, impedindo possíveis alterações futuras
	 * da mesma.
	 * 
	 * @param puntoVenta
	 * @param empresa
	 * @param periodo
	 * @param ignorarComissaoGerada
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @throws ComissaoException
	 */
	void registrarCalculoComissao(PuntoVenta puntoVenta, Empresa empresa, Date periodo, boolean ignorarComissaoGerada, 
			Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) throws ComissaoException;
	
	/**
	 * Método para desfazer o cálculo da comissão definitivamente,
	 * corrigindo ou informando dados para o correto cálculo.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param dia
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	void cancelarCalculoComissao(Integer puntoVentaId, Integer empresaId, Date dia) throws ComissaoException, BusinessException;
	
	/**
	 * Método para realizar o cálculo da comissão dos boletos
	 * por empresa configurados.
	 * 
	 * @param empresaId
	 * @param competencia
	 * @param dataInicial
	 * @param dataFinal
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @return
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	List<RegistroCalculo> relatorioCalculoComissao(Integer empresaId, Date competencia, Date dataInicial, Date dataFinal, 
			Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) throws ComissaoException, BusinessException;
	
	// Trava o cálculo, impedindo evenuais alterações futuras.
	/**
	 * Método para travar o cálculo da comissão definitivamente
	 * por empresa, impedindo possíveis alterações futuras
	 * da mesma.
	 * 
	 * @param empresa
	 * @param periodo
	 * @param ignorarComissaoGerada
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @throws ComissaoException
	 */
	void registrarCalculoComissao(Empresa empresa, Date periodo, boolean ignorarComissaoGerada, 
			Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo) throws ComissaoException;
	
	/**
	 * Método para desfazer o cálculo da comissão definitivamente,
	 * corrigindo ou informando dados para o correto cálculo.
	 * 
	 * @param empresaId
	 * @param dia
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	void cancelarCalculoComissao(Integer empresaId, Date dia) throws ComissaoException, BusinessException;

	/**
	 * Loads receipts filtered by company, point of sale and receipt number.
	 */
	List<HistoricoComissao> relatorioReciboComissao(Integer puntoVentaId, Integer empresaId, String competencia) throws ComissaoException;

	/**
	 * Sends the receipt file by e-mail and returns whether sending succeeded.
	 */
	boolean enviarEmailReciboComissao(HistoricoComissao historicoComissao, byte[] recibo);

	// Trava o cálculo, impedindo evenuais alterações futuras.
	/**
	 * Método para travar o cálculo da comissão definitivamente
	 * por empresa e por punto de venta, impedindo possíveis alterações futuras
	 * da mesma.
	 * 
	 * @param puntoVenta
	 * @param empresa
	 * @param dataInicial
	 * @param dataFinal
	 * @param usuarioId
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	void registrarCalculoComissao(PuntoVenta puntoVenta, Empresa empresa, Date dataInicial, Date dataFinal,
			Integer usuarioId) throws ComissaoException, BusinessException;

	/**
	 * Applies commission retention automatically for the given receipt emission date.
	 */
	void retencaoAutomaticaComissao(Date dataEmissaoRecibo);

	/**
	 * Método para realizar o cálculo da comissão dos boletos
	 * por punto de venta configurados.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param periodo
	 * @param isRetencaoDiaria
	 * @param usuarioId
	 * @param isRefazerCalculo
	 * @return
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	RegistroCalculo realizarCalculoComissao(Integer puntoVentaId, Integer empresaId, Date periodo, 
		Boolean isRetencaoDiaria, Integer usuarioId, Boolean isRefazerCalculo) throws ComissaoException, BusinessException;
	
	/**
	 * Método para realizar o cálculo da comissão dos boletos
	 * por punto de venta configurados.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @param dataInicial - Caso seja o cálcula seja por período
	 * @param dataFinal - Caso seja o cálcula seja por período
	 * @return
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	RegistroCalculo relatorioCalculoComissao(Integer puntoVentaId, Integer empresaId, 
		Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) throws ComissaoException, BusinessException;

	// Trava o cálculo, impedindo evenuais alterações futuras.
	/**
	 * Método para travar o cálculo da comissão definitivamente
	 * por empresa e por punto de venta, impedindo possíveis alterações futuras
	 * da mesma.
	 * 
	 * @param puntoVenta
	 * @param empresa
	 * @param ignorarComissaoGerada
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @param dataInicial - Caso seja o cálcula seja por período
	 * @param dataFinal - Caso seja o cálcula seja por período
	 * @throws ComissaoException
	 */
	void registrarCalculoComissaoPeriodo(PuntoVenta puntoVenta, Empresa empresa, boolean ignorarComissaoGerada, 
		Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) throws ComissaoException;

	// Trava o cálculo, impedindo evenuais alterações futuras.
	/**
	 * Método para travar o cálculo da comissão definitivamente
	 * por empresa, impedindo possíveis alterações futuras
	 * da mesma.
	 * 
	 * @param empresa
	 * @param ignorarComissaoGerada
	 * @param usuarioId
	 * @param isRetencaoDiaria
	 * @param isRefazerCalculo
	 * @param dataInicial - Caso seja o cálcula seja por período
	 * @param dataFinal - Caso seja o cálcula seja por período
	 * @throws ComissaoException
	 */
	void registrarCalculoComissaoPeriodo(Empresa empresa, boolean ignorarComissaoGerada, 
		Integer usuarioId, Boolean isRetencaoDiaria, Boolean isRefazerCalculo, Date dataInicial, Date dataFinal) throws ComissaoException;

	// Desfaz trava, permitindo corrigir eventuais erros.
	/**
	 * Método para desfazer o cálculo da comissão definitivamente,
	 * corrigindo ou informando dados para o correto cálculo.
	 * 
	 * @param empresaId
	 * @param dataInicio - Caso seja o cálcula seja por período
	 * @param dataFim - Caso seja o cálcula seja por período
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	void cancelarCalculoComissaoPeriodo(Integer empresaId, Date dataInicio, Date dataFim) throws ComissaoException, BusinessException;

	// Desfaz trava, permitindo corrigir eventuais erros.
	/**
	 * Método para desfazer o cálculo da comissão definitivamente,
	 * corrigindo ou informando dados para o correto cálculo.
	 * 
	 * @param puntoVentaId
	 * @param empresaId
	 * @param dataInicio - Caso seja o cálcula seja por período
	 * @param dataFim - Caso seja o cálcula seja por período
	 * @throws ComissaoException
	 * @throws BusinessException 
	 */
	void cancelarCalculoComissaoPeriodo(Integer puntoVentaId, Integer empresaId, Date dataInicio, Date dataFim) throws ComissaoException, BusinessException;

	List<HistoricoComissao> relatorioReciboComissao(Integer puntoVentaId, Integer empresaId, Date dataInicial, Date dataFinal) throws ComissaoException;

}
