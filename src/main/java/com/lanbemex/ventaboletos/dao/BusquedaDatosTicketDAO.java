package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;

import java.util.Date;
import java.util.List;

/**
 * Package search contract keyed by three date ranges: sale, travel and corrida.
 */
public interface BusquedaDatosTicketDAO {
	List<PacoteVO> buscaDatosTickets(Date dtInicialVenta, Date dtfinalVenta,
			Date dtInicialViaje, Date dtfinalViaje, Date dtInicialCorrida, Date dtfinalCorrida);
}
