/*
 * Standalone contract that returns PacoteVO rows filtered by three date ranges: a base range, a
 * sale range and an alteration range, each given as a start and an end.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;

import java.util.Date;
import java.util.List;

public interface BusquedaDatosTicketDAO {
	List<PacoteVO> buscaDatosTickets(Date fecInicial, Date fecFinal,
			Date fecVentaInicial, Date fecVentaFinal, Date fecAlteracaoInicial, Date fecAlteracaoFinal);
}
