/*
 * Builds the data for an analytical ticket-sales report grouped by authorizing company. When the
 * data source initializes, it assembles an Oracle SQL query (NVL, LISTAGG), binds the company, the
 * date range and an optional ticket-clerk name, runs the query and turns each row into a map added
 * to the data source's list. All payment methods of a ticket arrive in one aggregated "descpago"
 * string, which is split into numbered FORMAPAGOn and VALORFORMAPAGOn entries. Id lists are
 * written straight into the SQL text after being parsed as Long values, while the other filters go
 * through named parameters, so getSQL must build the text before the statement is created and
 * bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico extends Relatorio {

	public RelatorioVendaBilhetePorEmpresaAutorizadoraAnalitico(
			Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// The anonymous ArrayDataSource does all of its work in initDados: it fills the inherited
		// dados list row by row and keeps the result set in resultSet.
		setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = new StringBuilder();
				// The SQL has to be complete before NamedParameterStatement is created, because it
				// holds :EMPRESA_ID, :DATA_INICIAL, :DATA_FINAL and sometimes :BILHETEIRO, and
				// these must all be bound.
				getSQL(parametros, sql);

				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql.toString());
				
				setarParmetrosObrigatorios(parametros, stmt);

				ResultSet rset = stmt.executeQuery();

				getResultSet(rset);
				
				this.resultSet = rset;					
			}

			// Each row becomes a new map appended to dados, so the report keeps the order set by
			// the query's ORDER BY.
			private void getResultSet(ResultSet rset) throws SQLException {
				while (rset.next()) {

					Map<String, Object> dataResult = new HashMap<String, Object>();
					carregarDataResult(rset, dataResult);					
					dados.add(dataResult);
				}
			}

			private void carregarDataResult(ResultSet rset,
					Map<String, Object> dataResult) throws SQLException {
				
				dataResult.put("DATA_EVENTO", rset.getDate("DATA_EVENTO"));
				dataResult.put("CODIGO_AGENCIA",
						rset.getString("CODIGO_AGENCIA"));
				dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA"));
				dataResult.put("CODIGO_BILHETEIRO",
						rset.getString("CODIGO_BILHETEIRO"));
				dataResult.put("NOME_BILHETEIRO",
						rset.getString("NOME_BILHETEIRO"));
				dataResult.put("NUMERO_PASSAGEM",
						rset.getBigDecimal("NUMERO_PASSAGEM"));
				dataResult.put("ORIGEM", rset.getString("ORIGEM"));
				dataResult.put("DESTINO", rset.getString("DESTINO"));
				dataResult.put("TIPO_BILHETE",
						rset.getString("TIPO_BILHETE"));
				dataResult.put("TX_EMBARQUE", rset.getBigDecimal("TX_EMBARQUE"));
				dataResult.put("PEDAGIO", rset.getBigDecimal("PEDAGIO"));
				dataResult.put("TARIFA", rset.getBigDecimal("TARIFA"));				
				dataResult.put("TOTAL_BILHETE", rset.getBigDecimal("TOTAL_BILHETE"));
				// The status code is converted through IndStatusBoleto.valueOf. The value read is
				// either 'R', from the query's CASE for reprints with reason 99, or the raw
				// INDSTATUSBOLETO, so both must be names that valueOf accepts.
				dataResult.put("STATUS_PASSAGEM",IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());				
				dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
				dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
				dataResult.put("CLASSE", rset.getString("CLASSE"));
				dataResult.put("EMPRESAAUTORIZADORA",
						rset.getString("EMPRESAAUTORIZADORA"));
				dataResult.put("EMPRESAAUTORIZADORA_ID",
						rset.getString("EMPRESAAUTORIZADORA_ID"));		
				dataResult.put("NUMBPE",
						rset.getString("NUMBPE"));
				
				// descpago holds one "id /code /amount" entry per payment, joined by ';'. For
				// example, "12 /X /50.00;11 /Y /20" describes two payments.
				String formasPagamento = rset.getString("descpago");
				
				setarAsFormasDePagamento(dataResult, formasPagamento);
				setarOsValoresDasFormasDePagamento(dataResult, formasPagamento);
				
			}

			// Splits descpago on ';' and stores the amount of entry n-1 under VALORFORMAPAGOn,
			// with numbering starting at 1. For "12 /X /50.00;11 /Y /20" this gives
			// VALORFORMAPAGO1=50.00 and VALORFORMAPAGO2=20. A single entry goes to
			// VALORFORMAPAGO1, and a blank string adds no keys at all.
			private void setarOsValoresDasFormasDePagamento(
					Map<String, Object> dataResult, String formasPagamento) {
				if (!StringUtils.isBlank(formasPagamento)) {
					String[] formaPagamento = formasPagamento.split("\\;");
					int contador = 1;
					int contadorFormaPagamento = 0;
					if (formaPagamento.length > 1) {
						while (contador <= formaPagamento.length) {
						    String valorformapago = "VALORFORMAPAGO" + contador;
							dataResult.put(valorformapago,formatarValorFormaDePagamento(formaPagamento[contadorFormaPagamento]));
							contador++;
							contadorFormaPagamento++;
						}
					} else {
						dataResult.put("VALORFORMAPAGO1",formatarValorFormaDePagamento(formaPagamento[0]));
					}
				}
			}
			
			// Mirrors the amount method but stores the payment code: entry n-1 goes to FORMAPAGOn.
			// Both methods split the same string the same way, so FORMAPAGOn and VALORFORMAPAGOn
			// always describe the same payment.
			private void setarAsFormasDePagamento(
					Map<String, Object> dataResult, String formasPagamento) {
				if (!StringUtils.isBlank(formasPagamento)) {
					String[] formaPagamento = formasPagamento.split("\\;");
					int contador = 1;
					int contadorFormaPagamento = 0;
					if (formaPagamento.length > 1) {
						while (contador <= formaPagamento.length) {
						    String formaPago = "FORMAPAGO" + contador;
							dataResult.put(formaPago,formatarFormaDePagamento(formaPagamento[contadorFormaPagamento]));
							contador++;
							contadorFormaPagamento++;
						}
					} else {
						dataResult.put("FORMAPAGO1",formatarFormaDePagamento(formaPagamento[0]));
					}
				}
			}

			private void setarParmetrosObrigatorios(Map<String, Object> parametros,
					NamedParameterStatement stmt) throws SQLException {
				// EMPRESA_ID is read through toString and Integer.valueOf, so a non-numeric value
				// fails with NumberFormatException before the query runs. Both dates pass through
				// DateUtil.inicioFecha or fimFecha before being converted to Timestamp.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				stmt.setTimestamp("DATA_INICIAL",new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL",new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				// This uses the same test as the SQL builder, so :BILHETEIRO is bound exactly when
				// the query contains it. The appended % turns it into a prefix match: "ANA"
				// becomes "ANA%".
				if (parametros.get("BILHETEIRO") != null && !parametros.get("BILHETEIRO").equals("")) {
					stmt.setString("BILHETEIRO", parametros.get("BILHETEIRO") + "%");
				}
			}
			
			private void getSQL(Map<String, Object> parametros,
					StringBuilder sql) {
				// Every alias selected here is a key read by carregarDataResult, so renaming one
				// on either side breaks the mapping.
				sql.append(" select c.feccreacion DATA_EVENTO, pv.NUMPUNTOVENTA CODIGO_AGENCIA, ");
				sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
				sql.append(" u.CVEUSUARIO CODIGO_BILHETEIRO, ");
				sql.append(" u.NOMBUSUARIO NOME_BILHETEIRO, ");
				sql.append(" c.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
				sql.append(" p_origen.DESCPARADA ORIGEM, ");
				sql.append(" p_destino.DESCPARADA DESTINO, ");
				sql.append(" ct.DESCCATEGORIA TIPO_BILHETE, ");
				sql.append(" case when (c.INDREIMPRESION = 1 and c.MOTIVOREIMPRESION_ID = 99) then ");
				sql.append("		'R' else c.INDSTATUSBOLETO end STATUS_PASSAGEM,");
				sql.append(" c.FECCORRIDA DATA_VIAGEM, ");
				sql.append(" c.CORRIDA_ID SERVICO, ");
				sql.append(" c.IMPORTEPEDAGIO PEDAGIO,");
				sql.append(" c.IMPORTETAXAEMBARQUE TX_EMBARQUE,");
				sql.append(" c.PRECIOPAGADO TARIFA,");
				// NVL counts missing amounts as zero. For example, fare 100, toll null, boarding
				// fee 5 and insurance 2 give a total of 107. Insurance counts toward the total but
				// is not selected as a column of its own.
				sql.append(" (NVL(c.PRECIOPAGADO,0)+(NVL(c.IMPORTEPEDAGIO,0)+ NVL(c.IMPORTETAXAEMBARQUE,0)+ NVL(c.IMPORTESEGURO,0))) TOTAL_BILHETE, ");
				sql.append(" cs.DESCCLASE CLASSE, ");
				// LISTAGG collapses the one-row-per-CAJA_FORMAPAGO join back into a single row per
				// ticket. The amount is cast to VARCHAR(10) before concatenation.
				sql.append(" LISTAGG(cf.cajaformapago_id||' /'||  fp.cvepago||' /'||CAST(cf.IMPORTE AS VARCHAR(10)),';') WITHIN GROUP( ORDER BY 1 DESC ) AS descpago, ");
				sql.append(" e.empresa_id EMPRESAAUTORIZADORA_ID, e.nombempresa EMPRESAAUTORIZADORA, ");
				sql.append(" c.num_bpe NUMBPE ");
				sql.append(" from caja c ");
				sql.append(" join PUNTO_VENTA pv on c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
				sql.append(" join USUARIO u on u.USUARIO_ID = c.USUARIO_ID ");
				sql.append(" join PARADA p_origen on p_origen.PARADA_ID = c.ORIGEN_ID ");
				sql.append(" join PARADA p_destino on p_destino.PARADA_ID = c.DESTINO_ID ");
				sql.append(" join CATEGORIA ct on ct.CATEGORIA_ID = c.CATEGORIA_ID ");
				sql.append(" join CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = c.CLASESERVICIO_ID ");
				sql.append(" join MARCA m on m.marca_id = c.marca_id ");
				// All joins are inner, so a ticket is left out unless it has an active
				// RUTA_EMPRESA row and at least one CAJA_FORMAPAGO row with a matching FORMA_PAGO.
				sql.append(" join RUTA_EMPRESA re on re.ruta_id = c.ruta_id and re.activo = 1 ");
				sql.append(" join CAJA_FORMAPAGO cf on cf.caja_id=c.caja_id ");
				sql.append(" join FORMA_PAGO fp on fp.formapago_id=cf.formapago_id ");
				sql.append(" INNER JOIN empresa e on re.empresa_autorizadora_id=e.empresa_id ");
				sql.append(" where  ");
				sql.append(" m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append(" and re.empresa_autorizadora_id  in ( ");
				// The ids are inlined as parsed numbers. A null parameter produces "in ( null )",
				// which matches no rows.
				sql.append(montarListaIds(parametros.get("EMPRESAAUTORIZADORA_ID")));
				sql.append(" ) ");
				sql.append(" and c.FECHORVENTA >= :DATA_INICIAL ");
				sql.append(" and c.FECHORVENTA <= :DATA_FINAL ");				
				
				// Caso o campo esteja preenchido, remove as impressoes posteriores.
				if (parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR") != null && parametros.get("NAOCONTERMPLAIMPRESSOESPOSTERIOR").equals("1")){
					sql.append("       AND  c.indreimpresion = 0 ");
				} else {		
					// Without the flag, the query keeps original sales and also reprints whose
					// reason is 99.
					sql.append("       AND ((c.indreimpresion = 1 AND (c.motivoreimpresion_id = 99)) or  c.indreimpresion = 0) ");
				}				
				
				// The sales-point filter is skipped when the parameter is absent or when
				// possuiFiltroTodos reports it for NUMPUNTOVENTA.
				if ((parametros.get("NUMPUNTOVENTA") != null) && (!possuiFiltroTodos("NUMPUNTOVENTA"))){
					sql.append(" and pv.PUNTOVENTA_ID IN (" + montarListaIds(parametros.get("NUMPUNTOVENTA")) + ")");
				}
				if (parametros.get("BILHETEIRO") != null && !parametros.get("BILHETEIRO").equals("")) {			
					  sql.append(" and u.NOMBUSUARIO like :BILHETEIRO ");
				}
				// Because of LISTAGG, every non-aggregated select expression must appear here,
				// including the CASE and the total expression, repeated word for word.
				sql.append(" GROUP BY ");
				sql.append(" c.feccreacion,  ");
				sql.append(" pv.numpuntoventa,  ");
				sql.append(" pv.nombpuntoventa,  ");
				sql.append(" u.cveusuario,  ");
				sql.append(" u.nombusuario,  ");
				sql.append(" c.numfoliosistema,  ");
				sql.append(" p_origen.descparada,  ");
				sql.append(" p_destino.descparada,  ");
				sql.append(" ct.desccategoria ,   ");
				sql.append("  CASE  ");
				sql.append("     WHEN ( c.indreimpresion = 1  ");
				sql.append("            AND c.motivoreimpresion_id = 99 ) THEN  ");
				sql.append("         'R'  ");
				sql.append("     ELSE  ");
				sql.append("         c.indstatusboleto  ");
				sql.append(" END,  ");
				sql.append(" c.feccorrida,  ");
				sql.append(" c.corrida_id,  ");
				sql.append(" c.importepedagio,  ");
				sql.append(" c.importetaxaembarque,  ");
				sql.append(" c.preciopagado,  ");
				sql.append(" (NVL(c.PRECIOPAGADO,0)+(NVL(c.IMPORTEPEDAGIO,0)+ NVL(c.IMPORTETAXAEMBARQUE,0)+ NVL(c.IMPORTESEGURO,0))), ");
				sql.append(" cs.descclase,  ");
				sql.append(" e.empresa_id, ");
				sql.append(" e.nombempresa, ");
				sql.append(" c.num_bpe ");
				// Sorting starts with the authorizing company, then the clerk and then the sales
				// point, so rows of the same company stay together.
				sql.append(" ORDER BY e.empresa_id,u.CVEUSUARIO, ");
				sql.append(" u.NOMBUSUARIO, ");
				sql.append(" pv.NUMPUNTOVENTA, ");
				sql.append(" pv.NOMBPUNTOVENTA, ");
				sql.append(" c.feccreacion, ");
				sql.append(" c.NUMFOLIOSISTEMA, ");
				sql.append(" p_origen.DESCPARADA, ");
				sql.append(" p_destino.DESCPARADA, ");
				sql.append(" ct.DESCCATEGORIA, ");
				sql.append(" c.FECCORRIDA, ");
				sql.append(" c.CORRIDA_ID ");
			}			
		});		
	}
	
	/**
	 * There is no parameter preprocessing; the data source reads parametros directly.
	 */
	@Override
	protected void processaParametros() throws Exception{
		
	};
	
	/**
	 * Builds a comma-separated id list for an SQL IN clause. Blank pieces are dropped and each
	 * remaining piece is trimmed and parsed with Long.valueOf, so "3, 7,,9" becomes "3,7,9" and
	 * any non-numeric piece throws NumberFormatException. A value with no ids returns an empty
	 * string.
	 */
	private String montarListaIds(Object valor) {
		if (valor == null) {
			return "null";
		}
		StringBuilder lista = new StringBuilder();
		for (String id : valor.toString().split(",")) {
			if (StringUtils.isBlank(id)) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.valueOf(id.trim()));
		}
		return lista.toString();
	}
	
	/**
	 * Returns the second '/'-separated part without trimming, so "12 /X /50.00" yields "X " with a
	 * trailing space. An entry containing no '/' throws ArrayIndexOutOfBoundsException.
	 */
	private String formatarFormaDePagamento(String formaDePagamento) {
		if (formaDePagamento != null) {
			String[] formaPagamentoAuxilar = formaDePagamento.split("\\/");
			return formaPagamentoAuxilar[1];
		}
		
		return null;
		
	}
	
	/**
	 * Takes the third part, replaces a comma with a dot and trims it, so "12 /X /1,5" gives 1.5.
	 * When there is no third part, the amount is 0.0.
	 */
	private BigDecimal formatarValorFormaDePagamento(String formaDePagamento) {
		if (formaDePagamento != null) {
			String[] formaPagamentoAuxilar = formaDePagamento.split("\\/");
			return formaPagamentoAuxilar.length > 2 ? new BigDecimal(formaPagamentoAuxilar[2].replace(",", ".").trim()) : new BigDecimal("0.0");
		}
		
		return null;
		
	}
}
