package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements FiscalDAO {

	/**
	 * Builds the discount-pending query: one row per ticket item whose r5 discount is non-zero,
	 * tagged with status 'DESCONTO'. When isEstadoTodos is true the :ESTADO_ID filter is left out,
	 * so that parameter must not be bound.
	 */
	private String sqlFiscaisECFPendenciasDesconto(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("	SELECT r4.numserie20 as numImpressora, ");
		sql.append("		   r4.coo as coo, ");
		sql.append("           r4.imptotalliquido as valorTotal, ");
		sql.append("           r4.datamov as dataEmissao, ");
		sql.append("		   r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("		   fi.numcnpj as cnpjImpressora, ");
		sql.append("           fi.numserie as numpdv, ");
		sql.append("		   r5.totparcial as repTributado, ");
		sql.append("		   r5.imptotalliquido as valorItem, ");
		sql.append("		   r5.tipopassagem as tipoPassagem, ");
		sql.append("		   r5.numitem as numItem, ");
		sql.append("		   r5.codproduto as codProduto, ");
		sql.append("		   fi.modelo as modeloImpressora, ");
		sql.append("		   r4.usuario_id as numCaixa, ");
		sql.append("           r5.impdesconto as desconto, ");
		sql.append("		   'DESCONTO' as status");
		sql.append("	FROM   fiscal_r4 r4 ");
		sql.append("	       INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("           INNER JOIN marca m ON m.marca_id = b.marca_id ");
		// The alias join matches on origin, destination and route only, restricted to active
		// aliases not tied to a specific corrida. When no alias matches, coalesce falls back to
		// the ticket's own origin, so the state filter uses the aliased origin city if one exists.
		sql.append("           LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("           INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("           INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		// The r4/r5 join needs all four keys (numserie20, coo, datamov, contador). With fewer
		// keys, items from another coupon that shares a serial number and COO on a different day
		// or counter would be attached to this header.
		sql.append("		   INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		// This is a LEFT JOIN here, unlike the other pending queries, so discount rows still come
		// back with null printer CNPJ, PDV number and model when no matching fiscal_impressora row
		// exists.
		sql.append("		   LEFT JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("   WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("           AND m.empresa_id = :EMPRESA_ID ");
		// Leading and trailing spaces keep this fragment from fusing with the neighbouring
		// appended lines, since each piece is concatenated without separators.
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append(" 	       AND r5.impdesconto <> 0 ");
		// Every selected non-literal column appears in the GROUP BY, so the grouping only
		// collapses exact duplicate rows produced by the joins, such as several matching
		// alias_servico rows.
		sql.append("	GROUP  BY r4.numserie20, r4.coo, r4.datamov, r4.cpfcnpjcliente, ");
        sql.append("       	   r4.imptotalliquido, fi.numcnpj, fi.numserie, r5.impdesconto, ");
        sql.append("		   r5.totparcial, r5.imptotalliquido, r5.tipopassagem, ");
		sql.append("		   r5.numitem, r5.codproduto, fi.modelo, r4.usuario_id ");
		sql.append("	ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");

		return sql.toString();
	}

	/**
	 * Builds the cancelled-pending query: coupons flagged indcancelamento = 'S' whose printer has
	 * an r3 'Can-T' totalizer on the same movement date. It also returns ticket id, company and
	 * fare breakdown columns that the discount query does not.
	 */
	private String sqlFiscaisECFPendenciasCancelado(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		// translate maps the space to a space and drops every other character in the from-list, so
		// slashes, hyphens and dots are stripped from the CNPJ. For example, '12.345.678/0001-90'
		// becomes '12345678000190'.
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'CANCELADO' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		sql.append("        INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append("        AND r4.indcancelamento = 'S' ");
		// The scalar subquery must return at most one row. If a printer has more than one 'Can-T'
		// r3 record for the date, the database raises an error instead of filtering the row. The
		// inconsistent query avoids this by using MAX.
		sql.append("        AND (SELECT r3.numserie20 FROM fiscal_r3 r3 where r3.numserie20 = r4.numserie20");
		sql.append("                   AND r3.datamov = r4.datamov AND r3.totparcial IN ('Can-T')) IS NOT NULL ");
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}

	/**
	 * Builds the free-ticket query: items whose r5 net total equals 1 while the ticket's paid
	 * price is 0. These rows are tagged 'GRATUIDADE'.
	 */
	private String sqlFiscaisECFPendenciasGratuidade(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'GRATUIDADE' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		sql.append("        INNER JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        INNER JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE   r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append("        AND r5.imptotalliquido = 1 ");
		sql.append("        AND b.preciopagado = 0 ");
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}
	
	/**
	 * Builds the inconsistent-pending query: cancelled coupons (indcancelamento = 'S') with no r3
	 * 'Can-T' or 'DT' totalizer for that printer and date. This is the complement of the cancelled
	 * query, which requires 'Can-T'.
	 */
	private String sqlFiscaisECFPendenciasInconsistente(boolean isEstadoTodos) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT  r4.numserie20 as numImpressora, ");
		sql.append("	    r4.coo as coo, ");
		sql.append("        r4.imptotalliquido as valorTotal, ");
		sql.append("        r4.datamov as dataEmissao, ");
		sql.append("	    r4.cpfcnpjcliente as cnpjCliente, ");
		sql.append("	    b.boleto_id as boletoId, ");
		sql.append("	    m.empresa_id as empresaId, ");
		sql.append("	    fi.numcnpj as cnpjImpressora, ");
		sql.append("        fi.numserie as numpdv, ");
		sql.append("	    r5.totparcial as repTributado, ");
		sql.append("	    r5.imptotalliquido as valorItem, ");
		sql.append("	    r5.tipopassagem as tipoPassagem, ");
		sql.append("	    r5.numitem as numItem, ");
		sql.append("	    r5.codproduto as codProduto, ");
		sql.append("	    fi.modelo as modeloImpressora, ");
		sql.append("		r4.usuario_id as numCaixa, ");
		sql.append("		b.preciopagado as importetarifa, ");
		sql.append("		b.importetaxaembarque as importetaxaembarque, ");
		sql.append("		b.importepedagio as importepedagio, ");
		sql.append("		b.importeseguro as importeseguro, ");
		sql.append("        translate(fi.numcnpj, ' / - . ', ' ') as cnpjEcf, ");
		sql.append("        r4.indcancelamento, ");
		sql.append("        'INCONSISTENTE' as status ");
		sql.append("FROM    fiscal_r4 r4 ");
		// r5 and fiscal_impressora are left-joined so a cancelled r4 header with no item rows is
		// still reported. In that case the item and printer columns come back null.
		sql.append("        LEFT JOIN fiscal_r5 r5 ON r4.numserie20 = r5.numserie20 AND r4.coo = r5.coo ");
		sql.append("                               AND r4.datamov = r5.datamov AND  r4.contador = r5.contador ");
		sql.append("        LEFT JOIN fiscal_impressora fi ON fi.numserie20 = r4.numserie20 AND fi.fiscalimpressora_id = r5.fiscalimpressora_id ");
		sql.append("        INNER JOIN boleto b ON b.boleto_id = r4.boleto_id ");
		sql.append("        INNER JOIN marca m ON m.marca_id = b.marca_id ");
		sql.append("        LEFT JOIN alias_servico ase ON ase.origen_id = b.origen_id ");
		sql.append("                 and ase.destino_id = b.destino_id and ase.ruta_id = b.ruta_id and ase.activo = 1 and ase.corrida_id is null ");
		sql.append("        INNER JOIN parada o ON coalesce(ase.aliasorigen_id, b.origen_id) = o.parada_id ");
		sql.append("        INNER JOIN ciudad co ON o.ciudad_id = co.ciudad_id ");
		sql.append("WHERE  r4.datamov BETWEEN :STR_INICIO AND :STR_FIM ");
		sql.append("        AND m.empresa_id = :EMPRESA_ID ");
		sql.append(isEstadoTodos ? "" : " AND co.estado_id = :ESTADO_ID ");
		sql.append("        AND r4.indcancelamento = 'S' ");
		// MAX turns any number of matching r3 rows into a single value, so the subquery never
		// returns more than one row. IS NULL is true only when no matching r3 row exists.
		sql.append("        AND (SELECT MAX(r3.numserie20) FROM fiscal_r3 r3 where r3.numserie20 = r4.numserie20");
		sql.append("                   AND r3.datamov = r4.datamov AND r3.totparcial IN ('Can-T', 'DT')) IS NULL ");
		sql.append("GROUP BY  r4.numserie20, r4.coo, r4.datamov, ");
		sql.append("	      r4.cpfcnpjcliente, r4.imptotalliquido, ");
		sql.append("	      b.boleto_id, m.empresa_id, fi.numcnpj, ");
		sql.append("	      fi.numserie, r5.impdesconto, r5.totparcial, ");
		sql.append("	      r5.imptotalliquido, r5.tipopassagem, r5.numitem, ");
		sql.append("	      r5.codproduto, fi.modelo, r4.usuario_id, ");
		sql.append("	      b.preciopagado, b.importetaxaembarque, b.importepedagio, ");
		sql.append("	      b.importeseguro, fi.numcnpj, r4.indcancelamento, r4.indcancelamento ");
		sql.append("ORDER BY r4.datamov, r4.numserie20, r4.coo, r5.numitem ");
		
		return sql.toString();
	}

	/**
	 * Only the first true flag is honoured, in the order normal, cancelled, pending. Returns null
	 * when all three flags are false, so callers must handle a null result. The boolean passed
	 * last to montarItensECF is true for the normal and cancelled queries and false for all
	 * pending queries.
	 */
	@Override
	public List<ImportacionFiscalVO> buscaDatosFiscaisECF(Date inicio,
			Date fim, Integer empresaId, Integer estadoId, boolean isNormal, boolean isCancelados, 
			boolean isPendencias, Connection connection, boolean isBoletoHist)
			throws SQLException {

		if (isNormal) {
			return montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECF(this.isEstadoTodos(estadoId), isBoletoHist), true);
		}else if (isCancelados) {
			return montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFCancelados(this.isEstadoTodos(estadoId), isBoletoHist), true);
		}else if (isPendencias) {
			// Pending results are concatenated in a fixed order: cancelled, discount,
			// inconsistent, then free tickets. Each block is sorted on its own, so the combined
			// list is not sorted as a whole, and a coupon can appear in more than one block with
			// different status values.
			List<ImportacionFiscalVO> list = new ArrayList<ImportacionFiscalVO>();
			// The pending queries ignore isBoletoHist; only the normal and cancelled SQL builders
			// take it.
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasCancelado(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasDesconto(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasInconsistente(this.isEstadoTodos(estadoId)), false));
			list.addAll(montarItensECF(inicio, fim, empresaId, estadoId, connection,
					sqlFiscaisECFPendenciasGratuidade(this.isEstadoTodos(estadoId)), false));
			return list;
		}
		
		return null;
	}
}
