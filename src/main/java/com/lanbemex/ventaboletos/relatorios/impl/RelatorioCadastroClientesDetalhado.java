/*
 * Lists each active client with contact data, two identification documents, a loyalty card number,
 * and the user and point of sale that registered them. initDados gets the SQL from getSql and
 * binds the optional point-of-sale list. It then stores one map per row in the inherited dados
 * list, passing several text columns through trataCampoNull. The joins and filters match the
 * consolidated client report, but there is no grouping, so a user with several active default
 * locations yields one row per location.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCadastroClientesDetalhado extends Relatorio
{

	public RelatorioCadastroClientesDetalhado(Map<String,Object> parametros, Connection conexao) throws Exception
	{
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this){
			
			@Override
			public void initDados() throws Exception
			{
				Connection conexao = relatorio.getConexao();
				Map<String,Object> parametros = relatorio.getParametros();
				
				String sql = getSql(parametros);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				String puntoVentas = (String)parametros.get("NUMPUNTOVENTA");
				// This must match getSql's check, so values are bound only when the placeholders
				// were written.
				if(puntoVentas != null && !puntoVentas.isEmpty()){
					setParametros(stmt, "puntoVenta", puntoVentas);
				}
				
				ResultSet rset = stmt.executeQuery();
				
				while(rset.next()){
					
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("numFidelidade", rset.getString("numFidelidade"));
					dataResult.put("cliente", rset.getString("cliente"));
					// The identification, phone and fax columns go through trataCampoNull, so a
					// stored literal null text shows as empty.
					dataResult.put("identificaUno", trataCampoNull(rset.getString("identificaUno")));
					dataResult.put("identificaDos", trataCampoNull(rset.getString("identificaDos")));
					dataResult.put("fecNascimento", rset.getDate("fecNascimento"));
					dataResult.put("celular", trataCampoNull(rset.getString("celular")));
					dataResult.put("telefone", trataCampoNull(rset.getString("telefone")));
					dataResult.put("fax", trataCampoNull(rset.getString("fax")));
					dataResult.put("email", rset.getString("email"));
					dataResult.put("sexo", rset.getString("sexo"));
					dataResult.put("fecCadastro", rset.getDate("fecCadastro"));
					dataResult.put("empresaId", rset.getInt("empresaId"));
					dataResult.put("codUsuario", rset.getString("codUsuario"));
					dataResult.put("usuario", rset.getString("usuario"));
					dataResult.put("codigoPuntoVenta", rset.getString("codigoPuntoVenta"));
					dataResult.put("puntoVenta", rset.getString("puntoVenta"));
					dataResult.put("descIdentificaUno", rset.getString("descIdentificaUno"));
					dataResult.put("descIdentificaDos", rset.getString("descIdentificaDos"));
					
					dados.add(dataResult);
					
				}
				resultSet = rset;
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception{
		
	}
	
	@SuppressWarnings("unused")
	private String getSql(Map<String, Object> parametros){
		StringBuilder sql = new StringBuilder();
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";
		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		
		Date         dataCadastroInicial = (Date)parametros.get("DATA_CADASTRO_INICIAL");
		Date           dataCadastroFinal = (Date)parametros.get("DATA_CADASTRO_FINAL");
		Integer           empresaId      = (Integer)parametros.get("EMPRESA_ID");
		Integer         puntoVentaId     = (Integer)parametros.get("PUNTOVENTA_ID");
		String       puntoVentas       = (String)parametros.get("NUMPUNTOVENTA");

		sql.append("SELECT ");
		// This scalar subquery gives the highest active card number among the client's active
		// loyalty records for the client's own company. MAX keeps it to one value when there are
		// several cards, and it yields null when there is none.
		sql.append("(SELECT max(tarjetaFidelidad.NUMTARJETA) ");
		sql.append("FROM  CLIENTE_FIDELIDAD clienteFidelidad ");
		sql.append("INNER JOIN TARJETA_FIDELIDAD tarjetaFidelidad ON tarjetaFidelidad.TARJETAFIDELIDAD_ID = clienteFidelidad.TARJETAFIDELIDAD_ID ");
		sql.append("INNER JOIN EMPRESA           empresaFidelidad ON empresaFidelidad.EMPRESA_ID          = clienteFidelidad.EMPRESA_ID ");
		sql.append("WHERE tarjetaFidelidad.ACTIVO = 1 ");
		sql.append("AND clienteFidelidad.ACTIVO = 1 ");
		sql.append("AND empresaFidelidad.EMPRESA_ID = empresa.EMPRESA_ID ");
		sql.append("AND clienteFidelidad.CLIENTE_ID = cliente.CLIENTE_ID) AS \"numFidelidade\", ");
		
		sql.append("cliente.NOMBCLIENTE                AS \"cliente\", ");
		
		// identificaUno takes whichever slot has type id 2, checking slot one first, so slot one
		// wins if both slots match.
		sql.append(" CASE ");
		sql.append(" \tWHEN CLIENTE.TIPOIDENTIFICAUNO_ID = 2 THEN cliente.NUMIDENTIFICAUNO ");
		sql.append(" \tWHEN CLIENTE.TIPOIDENTIFICADOS_ID = 2 THEN cliente.NUMIDENTIFICADOS ");
		sql.append(" \tELSE '' ");
		sql.append(" END AS \"identificaUno\", ");
		
		// The description comes from the type-table alias of the same slot that supplied
		// identificaUno. With no ELSE, it is null when neither slot matches.
		sql.append(" CASE WHEN CLIENTE.TIPOIDENTIFICAUNO_ID = 2 THEN ti.DESCTIPO WHEN CLIENTE.TIPOIDENTIFICADOS_ID = 2 THEN ti2.DESCTIPO END AS \"descIdentificaUno\", ");
		
		// This is the same pattern for type id 1, feeding identificaDos and descIdentificaDos.
		sql.append(" CASE ");
		sql.append(" \tWHEN CLIENTE.TIPOIDENTIFICAUNO_ID = 1 THEN cliente.NUMIDENTIFICAUNO ");
		sql.append(" \tWHEN CLIENTE.TIPOIDENTIFICADOS_ID = 1 THEN cliente.NUMIDENTIFICADOS ");
		sql.append(" \tELSE '' ");
		sql.append(" END AS \"identificaDos\", ");
		
		sql.append(" CASE WHEN CLIENTE.TIPOIDENTIFICAUNO_ID = 1 THEN ti.DESCTIPO WHEN CLIENTE.TIPOIDENTIFICADOS_ID = 1 THEN ti2.DESCTIPO END AS \"descIdentificaDos\", ");
		sql.append("cliente.FECNACIMIENTO              AS \"fecNascimento\", ");
		sql.append("cliente.NUMTELEFONODOS             AS \"celular\", ");
		sql.append("cliente.NUMTELEFONO                AS \"telefone\", ");
		sql.append("cliente.NUMFAX                     AS \"fax\", ");
		sql.append("cliente.DESCCORREO                 AS \"email\", ");
		sql.append("cliente.INDSEXO                    AS \"sexo\", ");
		sql.append("cliente.FECCADASTRO                AS \"fecCadastro\", ");
		sql.append("cliente.EMPRESA_ID                 AS \"empresaId\", ");
		sql.append("usuario.CVEUSUARIO                 AS \"codUsuario\", ");
		sql.append("usuario.NOMBUSUARIO                AS \"usuario\", ");
		sql.append("puntoVenta.NUMPUNTOVENTA           AS \"codigoPuntoVenta\", ");
		sql.append("puntoVenta.NOMBPUNTOVENTA          AS \"puntoVenta\" ");
		sql.append("FROM CLIENTE cliente ");
		sql.append("INNER JOIN USUARIO                    usuario ON usuario.USUARIO_ID                   = cliente.USUARIO_ID ");
		sql.append("INNER JOIN USUARIO_UBICACION usuarioUbicacion ON usuario.USUARIO_ID                   = usuarioUbicacion.USUARIO_ID ");
		sql.append("INNER JOIN PUNTO_VENTA             puntoVenta ON usuarioUbicacion.PUNTOVENTA_ID       = puntoVenta.PUNTOVENTA_ID ");
		sql.append("INNER JOIN TIPO_PTOVTA         tipoPuntoVenta ON tipoPuntoVenta.TIPOPTOVTA_ID         = puntoVenta.TIPOPTOVTA_ID ");
		// The LEFT JOIN lets clients without a company through. But the company filter and the
		// loyalty subquery compare empresa.EMPRESA_ID, so such clients are removed by that filter
		// and never get a card number.
		sql.append("LEFT JOIN EMPRESA                    empresa ON empresa.EMPRESA_ID                   = cliente.EMPRESA_ID ");
		// These are two aliases of the same type table, one per identification slot, so each CASE
		// can read the description of the slot it picked.
		sql.append("LEFT JOIN TIPO_IDENTIFICACION ti  ON  ti.TIPOIDENTIFICACION_ID = CLIENTE.TIPOIDENTIFICAUNO_ID  ");
		sql.append("LEFT JOIN TIPO_IDENTIFICACION ti2 ON TI2.TIPOIDENTIFICACION_ID = CLIENTE.TIPOIDENTIFICADOS_ID  ");
		sql.append("WHERE cliente.ACTIVO = 1 ");
		sql.append("AND usuarioUbicacion.ACTIVO = 1 ");
		sql.append("AND usuarioUbicacion.PADRAO = 1 ");
		sql.append("AND usuario.ACTIVO = 1 ");
		
		if(puntoVentas != null && !puntoVentas.isEmpty()){
		    sql.append("AND puntoVenta.PUNTOVENTA_ID IN ("+montarParametros("puntoVenta", puntoVentas)+") ");
		}
		// -1 means no filter for both ids, which are written into the text, while the
		// NUMPUNTOVENTA list is bound. If both point-of-sale filters are given, a row must pass
		// both.
		if(empresaId !=null && empresaId !=-1){
		    sql.append("AND empresa.EMPRESA_ID = "+empresaId+" ");
		}
		if(puntoVentaId !=null && puntoVentaId !=-1){
		    sql.append("AND puntoVenta.PUNTOVENTA_ID = "+puntoVentaId+" ");
		}
		// This whole-day range starts at 00:00:00 and ends at 23:59:59, and applies only when both
		// dates are present.
		if(dataCadastroInicial != null && dataCadastroFinal != null){
			sql.append("AND cliente.FECCADASTRO BETWEEN TO_DATE('"+formatSemHora.format(dataCadastroInicial)+" 00:00:00', "+formatToDate+") AND TO_DATE('"+formatSemHora.format(dataCadastroFinal)+" 23:59:59', "+formatToDate+") ");
		}
		return sql.toString();
	}
	
	/**
	 * For "4,9" with prefix puntoVenta this gives ":puntoVenta0, :puntoVenta1"; setParametros must
	 * split the list the same way.
	 */
	private String montarParametros(String prefixo, String lista){
		String[] valores = lista.split(",");
		StringBuilder parametros = new StringBuilder();
		for(int i = 0; i < valores.length; i++){
			if(i > 0){
				parametros.append(", ");
			}
			parametros.append(":").append(prefixo).append(i);
		}
		return parametros.toString();
	}
	
	/**
	 * Binds each trimmed item under prefix plus its index, the same names montarParametros
	 * produced.
	 */
	private void setParametros(NamedParameterStatement stmt, String prefixo, String lista) throws Exception{
		String[] valores = lista.split(",");
		for(int i = 0; i < valores.length; i++){
			stmt.setString(prefixo + i, valores[i].trim());
		}
	}
	
	/**
	 * Case-insensitive: "NULL" or "null" becomes an empty string, and anything else, including a
	 * real null, is returned unchanged.
	 */
	private String trataCampoNull(String campo){
		if(campo != null && !campo.isEmpty() && campo.equalsIgnoreCase("null")){
			return "";
		}else{
			return campo;
		}
	}

}
