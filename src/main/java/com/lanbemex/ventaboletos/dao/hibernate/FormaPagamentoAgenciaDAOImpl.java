/*
 * Builds and runs a native SQL report of sales per day, sales point and payment method, summing
 * fare, toll, insurance, boarding fee and total, with optional date bounds. It receives an open
 * connection from the caller and returns the raw result set.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FormaPagamentoAgenciaDAO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("formaPagamentoAgenciaDAO")
public class FormaPagamentoAgenciaDAOImpl implements FormaPagamentoAgenciaDAO {
	private static final Logger log = Logger.getLogger(FormaPagamentoAgenciaDAOImpl.class);
	
	/**
	 * Each bound is added to the WHERE clause only when it is non-null, which fixes the order of
	 * the ? markers that executarSQL fills.
	 */
	private String getSql(Date dataInicio, Date dataFinal) {
		StringBuilder where = new StringBuilder();
		where.append( " WHERE 1 = 1 " );
		if (dataInicio != null) {
			where.append( " AND c.fechorventa >= ? " );
		}
		if (dataFinal != null) {
			where.append( " AND trunc(c.fechorventa) <= ? " );
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append( " select to_char(c.fechorventa, 'dd/mm/yyyy') as data, " );
		sql.append( " pv.PUNTOVENTA_ID as agencia, " );
		sql.append( " fp.DESCPAGO as forma_pagamento, " );
		sql.append( " sum(nvl(c.PRECIOPAGADO,0)) as tarifa, " );
		sql.append( " sum(nvl(c.IMPORTEPEDAGIO,0)) as pedagio, " );
		sql.append( " sum(nvl(c.IMPORTESEGURO,0)) as seguro, " );
		sql.append( " sum(nvl(c.IMPORTETAXAEMBARQUE,0)) as taxa, " );
		// The total applies nvl to each amount, so a null counts as 0 as in the separate columns.
		sql.append( " sum((nvl(c.PRECIOPAGADO,0) + nvl(c.IMPORTEPEDAGIO,0) + nvl(c.IMPORTESEGURO,0) + nvl(c.IMPORTETAXAEMBARQUE,0))) as total, " );
		// count over the price column skips rows whose price is null, so qtde can be smaller than
		// the number of joined rows.
		sql.append( " count(c.PRECIOPAGADO) as qtde " );
		sql.append( " from caja c " );
		sql.append( " join caja_formapago cfp on c.caja_id = cfp.caja_id " );
		sql.append( " join forma_pago fp on cfp.formapago_id =  fp.formapago_id " );
		sql.append( " join punto_venta pv on pv.PUNTOVENTA_ID = c.PUNTOVENTA_ID " );
		sql.append( where );
		// Grouping by the formatted date string puts all sales of one calendar day into the same
		// group.
		sql.append( " group by to_char(c.fechorventa, 'dd/mm/yyyy'), pv.PUNTOVENTA_ID, fp.DESCPAGO " );
		sql.append( " order by data, agencia, forma_pagamento" );
		return sql.toString();
	}

	@Override
	public ResultSet executarSQL(Connection conn, Map parameters) {
		Date dataInicio = (Date)parameters.get("dataInicio");
		Date dataFinal = (Date)parameters.get("dataFinal");
		
		String sql = getSql(dataInicio, dataFinal);
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement(sql);
			// parameters follow the optional date filters added in getSql
			int index = 1;
			if (dataInicio != null) {
				stmt.setDate(index++, new java.sql.Date(dataInicio.getTime()));
			}
			if (dataFinal != null) {
				stmt.setDate(index++, new java.sql.Date(dataFinal.getTime()));
			}
			rset = stmt.executeQuery();
			
		} catch (Exception ex) {
			log.error(ex);
		}
		// The statement is not closed here, because the caller still reads rows through the
		// returned result set.
		return rset;
	}

}
