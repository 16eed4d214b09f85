/*
 * Computes ICMS tax on ticket amounts from a per-state, per-company configuration read from
 * EMPRESA_IMPOSTO. getConfigImpostoByEstadoOrigem loads that configuration into a map and keeps it
 * in a static cache keyed "estado-empresa" until limpaCache replaces the cache; both public
 * calculators obtain it through this method. Each calculator sums the chosen amounts into a base,
 * cuts the base by PORCREDBASEICMS percent, applies the ICMS percent, then cuts the tax by the
 * state or municipal percent. A null configuration makes them return zero.
 */
package com.lanbemex.ventaboletos.relatorios.negocio;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ExceptionConfiguracao;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class CalculoImposto {
	
	/**
	 * Shared by every caller in the JVM; an entry may hold null, recording that the company has no
	 * active ICMS for that state so the database is not queried again.
	 */
	static Map<String, HashMap<String,Object>> mapCacheConfigImposto = new HashMap<String, HashMap<String,Object>>();
		
	/**
	 * Swaps in a new empty map, so later lookups query the database again.
	 */
	public static void limpaCache() {
		mapCacheConfigImposto = new HashMap<>();	
	}


	/**
	 * Each amount enters the base only when its flag is true and the amount is non-null; the flags
	 * are unboxed, so a null flag throws NullPointerException, as does a null indInterestadual.
	 */
	public static BigDecimal getValorImpostoRelatorioReceitaDiaria(Connection conexao, Integer estadoId, Integer empresaId, String indInterestadual, BigDecimal tarifa, BigDecimal seguro,
			BigDecimal embarque, BigDecimal pedagio, BigDecimal bagagem, 
			Boolean indBaseTarifa, Boolean indBaseSeguro, Boolean indBaseEmbarque, Boolean indBasePedagio, Boolean indBaseBagagem) throws Exception {

		BigDecimal icms;
		BigDecimal porcRedEstadualMunicipal;
		BigDecimal porcRedBaseIcms;

		HashMap<String, Object> configImposto = new HashMap<>();
		BigDecimal baseCalculo = BigDecimal.ZERO;
		BigDecimal valorIcms = BigDecimal.ZERO;

		// Throws ExceptionConfiguracao when no row is found; returns null when the company has no
		// active ICMS for the state.
		configImposto = (HashMap<String, Object>) getConfigImpostoByEstadoOrigem(conexao, estadoId, empresaId);
		
		if(configImposto == null) {
			return BigDecimal.ZERO; 
		}

		icms = (BigDecimal) configImposto.get("ICMS");
		porcRedBaseIcms = (BigDecimal) configImposto.get("PORCREDBASEICMS");
		
		// Interstate trips ("S") take the state reduction, all others the municipal one.
		if(indInterestadual.equals("S")) {
			porcRedEstadualMunicipal = (BigDecimal) configImposto.get("PORCREDESTADUAL");
		} else {
			porcRedEstadualMunicipal = (BigDecimal) configImposto.get("PORCREDMUNICIPAL");
		}

		baseCalculo = obtemBaseCalculoICMS(tarifa, seguro, embarque, pedagio,indBaseTarifa, indBaseSeguro, indBaseEmbarque, indBasePedagio);
		// Baggage is added here because obtemBaseCalculoICMS handles only four amounts.
		baseCalculo = indBaseBagagem && bagagem != null ? baseCalculo.add(bagagem) : baseCalculo;

		// Worked example: base 100 with PORCREDBASEICMS 20 becomes 80; with ICMS 12 the tax is
		// 9.6; a reduction of 50 below then leaves 4.8.
		if (porcRedBaseIcms != null && !porcRedBaseIcms.equals(BigDecimal.ZERO)) {
			
			baseCalculo = baseCalculo.subtract(porcRedBaseIcms.divide(BigDecimal.valueOf(100)).multiply(baseCalculo));
		}

		// Dividing by 100 always terminates, so BigDecimal.divide without a MathContext cannot
		// throw here.
		valorIcms = baseCalculo.multiply(icms.divide(BigDecimal.valueOf(100)));

		if (porcRedEstadualMunicipal != null && !porcRedEstadualMunicipal.equals(BigDecimal.ZERO)) {
			valorIcms = valorIcms
					.subtract(porcRedEstadualMunicipal.divide(BigDecimal.valueOf(100)).multiply(valorIcms));
		}
		
		return valorIcms;
	}	
		
	/**
	 * Returns the cached value for the pair if present, even a cached null; otherwise runs one
	 * query and caches the outcome. Both ids must be non-null because the key is built with
	 * toString().
	 */
	public static Map<String, Object> getConfigImpostoByEstadoOrigem(Connection conexao, Integer idEstado, Integer empresaId) throws SQLException, ExceptionConfiguracao{
	
		HashMap<String, Object> cacheConfig = null;
		
		if(!mapCacheConfigImposto.containsKey(idEstado.toString()+"-"+empresaId.toString())) {
			Boolean isBuscouConfig = false;
			StringBuilder sql = new StringBuilder();
			sql.append("  SELECT EI.*, ES.NOMBESTADO, EM.NOMBEMPRESA ");
			sql.append("    FROM ESTADO ES ");
			sql.append("   INNER JOIN EMPRESA EM ");
			sql.append("      ON (EM.EMPRESA_ID = :EMPRESA_ID) ");
			sql.append("    LEFT JOIN EMPRESA_IMPOSTO EI ");
			sql.append("      ON (ES.ESTADO_ID = EI.ESTADO_ID AND EM.EMPRESA_ID = EI.EMPRESA_ID AND NVL(EI.ACTIVO, 1) = 1) ");
			// The ACTIVO filter sits in the join, so a missing or inactive configuration
			// yields a null ICMS rather than no row.
			sql.append("   WHERE ES.ESTADO_ID = :ORIGEM_ESTADO_ID ");
			NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
			stmt.setInt("ORIGEM_ESTADO_ID", idEstado);
			stmt.setInt("EMPRESA_ID", empresaId);
			ResultSet rs = stmt.executeQuery();
			
			// Only the first row is read; its ICMS is null when the left join found no active
			// configuration.
			if(rs.next()) {
				isBuscouConfig = true; 
				// Settings are copied only when ICMS is set, so any map returned carries a
				// non-null ICMS.
				if(rs.getBigDecimal("ICMS") != null) {
					cacheConfig =  new HashMap<String, Object>();
					cacheConfig.put("PORCREDBASEICMS", rs.getBigDecimal("PORCREDBASEICMS"));
					cacheConfig.put("PORCREDESTADUAL", rs.getBigDecimal("PORCREDESTADUAL"));
					cacheConfig.put("INDTARIFAESTADUAL", rs.getBoolean("INDTARIFAESTADUAL"));
					cacheConfig.put("INDSEGUROESTADUAL", rs.getBoolean("INDSEGUROESTADUAL"));
					cacheConfig.put("INDTXEMBARQUEESTADUAL", rs.getBoolean("INDTXEMBARQUEESTADUAL"));
					cacheConfig.put("INDPEDAGIOESTDUAL", rs.getBoolean("INDPEDAGIOESTDUAL"));
					cacheConfig.put("PORCREDMUNICIPAL", rs.getBigDecimal("PORCREDMUNICIPAL"));
					cacheConfig.put("INDTARIFAMUNICIPAL", rs.getBoolean("INDTARIFAMUNICIPAL"));
					cacheConfig.put("INDSEGUROMUNICIPAL", rs.getBoolean("INDSEGUROMUNICIPAL"));
					cacheConfig.put("INDTXEMBARQUEMUNICIPAL", rs.getBoolean("INDTXEMBARQUEMUNICIPAL"));
					cacheConfig.put("INDPEDAGIOMUNICIPAL", rs.getBoolean("INDPEDAGIOMUNICIPAL"));
					// The monthly flags are stored but not read by the calculators in this class.
					cacheConfig.put("INDJANEIRO", rs.getBoolean("INDJANEIRO"));
					cacheConfig.put("INDFEVEREIRO", rs.getBoolean("INDFEVEREIRO"));
					cacheConfig.put("INDMARCO", rs.getBoolean("INDMARCO"));
					cacheConfig.put("INDABRIL", rs.getBoolean("INDABRIL"));
					cacheConfig.put("INDMAIO", rs.getBoolean("INDMAIO"));
					cacheConfig.put("INDJUNHO", rs.getBoolean("INDJUNHO"));
					cacheConfig.put("INDJULHO", rs.getBoolean("INDJULHO"));
					cacheConfig.put("INDAGOSTO", rs.getBoolean("INDAGOSTO"));
					cacheConfig.put("INDSETEMBRO", rs.getBoolean("INDSETEMBRO"));
					cacheConfig.put("INDOUTUBRO", rs.getBoolean("INDOUTUBRO"));
					cacheConfig.put("INDNOVEMBRO", rs.getBoolean("INDNOVEMBRO"));
					cacheConfig.put("INDDEZEMBRO", rs.getBoolean("INDDEZEMBRO"));
					cacheConfig.put("ICMS", rs.getBigDecimal("ICMS"));
					cacheConfig.put("PORCREDBASEICMS", rs.getBigDecimal("PORCREDBASEICMS"));
				}
				
				String estado = rs.getString("NOMBESTADO");
				String empresa = rs.getString("NOMBEMPRESA");
				
				if(!isBuscouConfig) {
					
					if(!rs.isClosed()) {
						rs.close();
					}
					
					if(!stmt.isClosed()) {
						stmt.close();
					}						
					
					throw new ExceptionConfiguracao("Não foi possivel obter a configuração de imposto para o estado: "+estado+" empresa: "+empresa);
				}
			}
			
			
			// The result set and statement are closed before the method either throws or caches.
			if(!rs.isClosed()) {
				rs.close();
			}
			
			if(!stmt.isClosed()) {
				stmt.close();
			}			
			
			
			// Reached only when the query returned no row, as when the state or company id matches
			// nothing.
			if(!isBuscouConfig) {
				throw new ExceptionConfiguracao("Não foi possivel obter a configuração de imposto para agência "+idEstado.toString());
			}
			
			// A null cacheConfig is cached too.
			mapCacheConfigImposto.put(idEstado.toString()+"-"+empresaId.toString(), cacheConfig);
		}else {
			cacheConfig = mapCacheConfigImposto.get(idEstado.toString()+"-"+empresaId.toString());
		}
		
		return cacheConfig;

	}

	/**
	 * Same formula as getValorImpostoRelatorioReceitaDiaria, but every non-null amount goes into
	 * the base, with no per-amount flags and no baggage; a null indInterestadual counts as not
	 * interstate.
	 */
	public static BigDecimal getValorImposto(Connection conexao, Integer idEstado,Integer empresaId, String indInterestadual, BigDecimal tarifa,
			BigDecimal seguro, BigDecimal embarque, BigDecimal pedagio) throws SQLException, ExceptionConfiguracao {
		
		BigDecimal baseCalculo = BigDecimal.ZERO;
		HashMap<String, Object> configImposto = (HashMap<String, Object>) getConfigImpostoByEstadoOrigem(conexao, idEstado, empresaId);
		
		if(configImposto == null) {
			return BigDecimal.ZERO;
		}
		
		BigDecimal icms = (BigDecimal) configImposto.get("ICMS");
		BigDecimal porcRedBaseIcms = (BigDecimal) configImposto.get("PORCREDBASEICMS");
		BigDecimal porcRed = "S".equals(indInterestadual) ? (BigDecimal) configImposto.get("PORCREDESTADUAL") : (BigDecimal) configImposto.get("PORCREDMUNICIPAL");
		
		baseCalculo = tarifa != null ? baseCalculo.add(tarifa) : baseCalculo;
		baseCalculo = seguro != null ? baseCalculo.add(seguro) : baseCalculo;
		baseCalculo = embarque != null ? baseCalculo.add(embarque) : baseCalculo;
		baseCalculo = pedagio != null ? baseCalculo.add(pedagio) : baseCalculo;

		if (porcRedBaseIcms != null && !porcRedBaseIcms.equals(BigDecimal.ZERO)) {
			baseCalculo = baseCalculo.subtract(porcRedBaseIcms.divide(BigDecimal.valueOf(100)).multiply(baseCalculo));
		}

		BigDecimal valorIcms = baseCalculo.multiply(icms.divide(BigDecimal.valueOf(100)));

		if (porcRed != null && !porcRed.equals(BigDecimal.ZERO)) {
			valorIcms = valorIcms.subtract(porcRed.divide(BigDecimal.valueOf(100)).multiply(valorIcms));
		}
		
		return valorIcms;
	}

	/**
	 * Sums only the amounts whose flag is true and which are non-null; with all flags false the
	 * base is zero, and so is the tax.
	 */
	private static BigDecimal obtemBaseCalculoICMS(BigDecimal tarifa, BigDecimal seguro, BigDecimal embarque, BigDecimal pedagio, Boolean indTarifa, Boolean indSeguro, Boolean indTxEmbarque, Boolean indPedagio) {
		
		BigDecimal baseCalculo = BigDecimal.ZERO;
		
		baseCalculo = indTarifa && tarifa != null ? baseCalculo.add(tarifa) : baseCalculo;
		baseCalculo =  indSeguro && seguro != null ?  baseCalculo.add(seguro): baseCalculo;
		baseCalculo =  indTxEmbarque && embarque != null ? baseCalculo.add(embarque) : baseCalculo;
		baseCalculo =  indPedagio && pedagio != null ? baseCalculo.add(pedagio) : baseCalculo;
		
		return baseCalculo;
	}	
}
