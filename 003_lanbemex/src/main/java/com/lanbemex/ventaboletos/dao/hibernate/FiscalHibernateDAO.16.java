package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalDAO;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.DetalhadoFiscal;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.log4j.Logger;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@SuppressWarnings("deprecation")
@Repository("fiscalDAO")
public class FiscalHibernateDAO extends HibernateDaoSupport implements
		FiscalDAO {

	private static final Logger log = Logger
			.getLogger(FiscalHibernateDAO.class);

	/**
	 * Folds one detail row into the running aggregate and returns that same aggregate. The
	 * aggregate's amount fields must already be non-null, while the detail may carry nulls, which
	 * count as zero. quantBilhetes grows by one only when the detail has a tarifa.
	 */
	private FiscalRdi montarParametros(FiscalRdi agr, FiscalRdi detail) {

		agr.setQuantBilhetes(agr.getQuantBilhetes().add(
				detail.getTarifa() == null ? BigDecimal.ZERO : BigDecimal.ONE));
		agr.setTarifa(agr.getTarifa().add(
				detail.getTarifa() == null ? BigDecimal.ZERO : detail
						.getTarifa()));
		agr.setSeguro(agr.getSeguro().add(
				detail.getSeguro() == null ? BigDecimal.ZERO : detail
						.getSeguro()));
		agr.setTxEmbarque(agr.getTxEmbarque().add(
				detail.getTxEmbarque() == null ? BigDecimal.ZERO : detail
						.getTxEmbarque()));
		agr.setPedagio(agr.getPedagio().add(
				detail.getPedagio() == null ? BigDecimal.ZERO : detail
						.getPedagio()));
		agr.setPassagem(agr.getPassagem().add(
				detail.getPassagem() == null ? BigDecimal.ZERO : detail
						.getPassagem()));
		agr.setIsentos(agr.getIsentos().add(
				detail.getIsentos() == null ? BigDecimal.ZERO : detail
						.getIsentos()));
		agr.setOutros(agr.getOutros().add(
				detail.getOutros() == null ? BigDecimal.ZERO : detail
						.getOutros()));

		// rbc, aliquota and cp are rates, not amounts, so each is replaced by the latest detail's
		// value instead of being summed; a null rate resets the aggregate to zero.
		agr.setRbc(detail.getRbc() == null ? BigDecimal.ZERO : detail.getRbc());
		agr.setBaseCalculo(agr.getBaseCalculo().add(
				detail.getBaseCalculo() == null ? BigDecimal.ZERO : detail
						.getBaseCalculo()));
		agr.setAliquota(detail.getAliquota() == null ? BigDecimal.ZERO : detail
				.getAliquota());
		agr.setIcms(agr.getIcms().add(
				detail.getIcms() == null ? BigDecimal.ZERO : detail.getIcms()));
		agr.setCp(detail.getCp() == null ? BigDecimal.ZERO : detail.getCp());
		agr.setCredPres(agr.getCredPres().add(
				detail.getCredPres() == null ? BigDecimal.ZERO : detail
						.getCredPres()));
		agr.setIcmsRec(agr.getIcmsRec().add(
				detail.getIcmsRec() == null ? BigDecimal.ZERO : detail
						.getIcmsRec()));
		return agr;
	}

	/**
	 * Builds one RDI line per detail row; nothing is grouped here, and an empty input gives an
	 * empty list.
	 */
	private List<FiscalRdi> calcularRelatorioRDI(List<DetalhadoFiscal> list, boolean isReceitaTerceiros) {
		List<FiscalRdi> rdis = new ArrayList<FiscalRdi>();
		BigDecimal passagem;
		BigDecimal isentos;
		BigDecimal outros;
		BigDecimal rbc;
		BigDecimal baseCalculo;
		BigDecimal aliquota;
		BigDecimal icms;
		BigDecimal cp;
		BigDecimal credPres;
		BigDecimal icmsRec;

		for (DetalhadoFiscal det : list) {
			passagem = valorPassagem(det, isReceitaTerceiros);
			isentos = valorIsenta(det, isReceitaTerceiros);
			outros = BigDecimal.ZERO;
			rbc = BigDecimal.ZERO;
			baseCalculo = BigDecimal.ZERO;
			aliquota = BigDecimal.ZERO;
			icms = BigDecimal.ZERO;
			cp = BigDecimal.ZERO;
			credPres = BigDecimal.ZERO;
			icmsRec = BigDecimal.ZERO;

			if (det.isInterEstadual()) { // interestadual
				// A non-null import rate always takes precedence over the state or municipal rate.
				// When neither rate is present, aliquota is null and the ICMS calculation further
				// down throws.
				aliquota = det.getTributacaoImportacao() != null ? det.getTributacaoImportacao() : det.getIcmsInterestadual();
			} else { // intermunicipal
				aliquota = det.getTributacaoImportacao() != null ? det.getTributacaoImportacao() : det.getIcmsIntermunicipal();
			}

			if (det.isInterEstadual()) { // interestadual
				cp = det.getPorcRedEstadual() == null ? BigDecimal.ZERO : det.getPorcRedEstadual();
			} else { // intermunicipal
				cp = det.getPorcRedMunicipal() == null ? BigDecimal.ZERO : det.getPorcRedMunicipal();
			}

			// The stored reduction is a percentage and becomes a fraction here, so 20 turns into
			// 0.20; with a tarifa of 100 that gives a redutor of 20 and a baseCalculo of 80.
			rbc = det.getRedBaseCalcIcms() == null ? BigDecimal.ZERO : det.getRedBaseCalcIcms().divide(UtiliteriasFiscal.CEM);

			BigDecimal tarifa = valorBaseCalculo(det, isReceitaTerceiros);
			BigDecimal redutor = tarifa.multiply(rbc);
			baseCalculo = tarifa.subtract(redutor);

			// aliquota is a percentage, so it is divided by 100 before use; for example a base of
			// 200.00 at 12 gives 24.00. The call has no MathContext, so it throws
			// ArithmeticException when the quotient does not terminate, which cannot happen when
			// dividing by 100.
			icms = baseCalculo.multiply(aliquota.divide(BigDecimal.TEN.multiply(BigDecimal.TEN)));

			// cp is also a percentage of the ICMS; with an icms of 24.00 and a cp of 20, credPres
			// is 4.80 and icmsRec is 19.20.
			credPres = icms.multiply(cp.divide(BigDecimal.TEN.multiply(BigDecimal.TEN)));

			icmsRec = icms.subtract(credPres);

			// When nothing is exempt, outros stays zero. Otherwise it is what is left of passagem
			// after the exempt part and the taxable base. Example: passagem 130, isentos 10,
			// baseCalculo 100 gives 20.
			outros = isentos.equals(BigDecimal.ZERO) ? BigDecimal.ZERO : passagem.subtract(isentos).subtract(baseCalculo);

			String tipoViagem = det.isInterEstadual() ? "IE" : "IM";
			
			// Third-party charges are reported only for third-party revenue; otherwise they are
			// zero even when the row carries them.
			BigDecimal taxaEmbarque = isReceitaTerceiros && det.getTaxaEmbarque() != null ? 
				det.getTaxaEmbarque() : BigDecimal.ZERO;
			BigDecimal pedagio = isReceitaTerceiros && det.getPedagio() != null ? 
				det.getPedagio() : BigDecimal.ZERO;
			BigDecimal seguro = isReceitaTerceiros && det.getSeguro() != null ? 
				det.getSeguro() : BigDecimal.ZERO;
			
			rdis.add(new FiscalRdi(det.getEstadoOrigem(), tipoViagem, det.getTipoReceita(), det.getTarifa(), 
					seguro, taxaEmbarque, pedagio, passagem, isentos,
					outros, det.getRedBaseCalcIcms(), baseCalculo, aliquota, icms, cp,
					credPres, icmsRec));
		}
		return rdis;
	}

	/**
	 * Taxable base: the tarifa always counts. When isReceitaTerceiros is true, each third-party
	 * charge is added only if its flag is set for the trip type, using the state flags for
	 * interstate trips and the municipal flags otherwise.
	 */
	private BigDecimal valorBaseCalculo(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		// Tarifa sempre é considerado
		total = total.add(det.getTarifa() == null ? BigDecimal.ZERO : det.getTarifa());

		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndTxembarqueEstadual() || 
				!det.isInterEstadual()&& det.getIndTxembarqueMunicipal()) ) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndPedagioEstdual() || 
				!det.isInterEstadual()&& det.getIndPedagioMunicipal()) ) {
			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && det.getIndSeguroEstadual() || 
				!det.isInterEstadual()&& det.getIndSeguroMunicipal()) ) {
			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Exempt amount, the mirror of valorBaseCalculo: the same charges are added when their flag is
	 * NOT set. Together the two always add up to valorPassagem.
	 */
	private BigDecimal valorIsenta(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndTxembarqueEstadual() || 
				!det.isInterEstadual()&& !det.getIndTxembarqueMunicipal()) ) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndPedagioEstdual() || 
				!det.isInterEstadual()&& !det.getIndPedagioMunicipal()) ) {
			
			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());
		}

		if (isReceitaTerceiros && (det.isInterEstadual() && !det.getIndSeguroEstadual() || 
				!det.isInterEstadual()&& !det.getIndSeguroMunicipal()) ) {
			
			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Gross ticket value: the tarifa, plus every third-party charge whether or not it is taxable
	 * when isReceitaTerceiros is true.
	 */
	private BigDecimal valorPassagem(DetalhadoFiscal det, boolean isReceitaTerceiros) {
		BigDecimal total = BigDecimal.ZERO;

		// Tarifa é sempre considerado
		total = total.add(det.getTarifa() == null ? BigDecimal.ZERO : det.getTarifa());

		if (isReceitaTerceiros) {
			total = total.add(det.getTaxaEmbarque() == null ? BigDecimal.ZERO : det.getTaxaEmbarque());

			total = total.add(det.getPedagio() == null ? BigDecimal.ZERO : det.getPedagio());

			total = total.add(det.getSeguro() == null ? BigDecimal.ZERO : det.getSeguro());
		}
		return total;
	}

	/**
	 * Loads sold and cancelled rows with one UNION ALL query, so a ticket can appear twice, once
	 * as a sale and once as a cancellation. The period runs from the start of the inicio day to
	 * the end of the fim day. On SQLException the error is only logged and the rows read so far
	 * are returned.
	 */
	private List<DetalhadoFiscal> montaRelatorioRDI(Connection connection,
			Date inicio, Date fim, Integer empresaId, String ufs) {
		List<DetalhadoFiscal> list = new ArrayList<DetalhadoFiscal>();
		try {
			StringBuilder sql = new StringBuilder();
			sql.append(this.sqlRelatorioRDIVendidos(ufs));
			sql.append("    union all    ");
			sql.append(this.sqlRelatorioRDICancelados(ufs));

			NamedParameterStatement ps = new NamedParameterStatement(connection,
					sql.toString());

			// empresaId must be non-null, because unboxing it here throws otherwise.
			ps.setLong("EMPRESA_ID", empresaId.longValue());
			ps.setTimestamp("DATE_INICIO", new Timestamp(DateUtil.inicioFecha(
					inicio).getTime()));
			ps.setTimestamp("DATE_FIM", new Timestamp(
					DateUtil.fimFecha(fim).getTime()));

			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				DetalhadoFiscal df = new DetalhadoFiscal();

				df.setCajaId(rs.getLong("cajaId"));
				df.setTipoReceita(rs.getString("tipoReceita"));
				df.setNumoperacion(rs.getString("numoperacion"));

				df.setEstadoId(rs.getInt("estadoId"));
				// getDate drops the time of day from fechorVenta.
				df.setFechorVenta(rs.getDate("fechorVenta"));

				// Interestadual / Intermunicipal
				// busca a Aliquota
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setIcmsIntermunicipal(rs.getBigDecimal("icmsIntermunicipal"));
				
				df.setEstadoOrigem(rs.getString("estadoOrigem"));
				df.setEstadoDestino(rs.getString("estadoDestino"));
				df.setMunicipioOrigem(rs.getString("municipioOrigem"));
				// getBoolean and getBigDecimal differ on SQL NULL: the flags read false, while
				// amounts and rates stay null and are zero-checked later.
				df.setInterEstadual(rs.getBoolean("isInterEstadual"));

				// Tributação
				df.setIcmsInterestadual(rs.getBigDecimal("icmsInterestadual"));
				df.setRedBaseCalcIcms(rs.getBigDecimal("redBaseCalcIcms"));
				df.setPorcRedMunicipal(rs.getBigDecimal("porcRedMunicipal"));
				df.setPorcRedEstadual(rs.getBigDecimal("porcRedEstadual"));
				df.setTributacaoImportacao(rs.getBigDecimal("tributacaoImportacao"));

				// Intermunicipal
				df.setIndTarifaMunicipal(rs.getBoolean("indtarifamunicipal"));
				df.setIndSeguroMunicipal(rs.getBoolean("indseguromunicipal"));
				df.setIndTxembarqueMunicipal(rs.getBoolean("indtxembarquemunicipal"));
				df.setIndPedagioMunicipal(rs.getBoolean("indpedagiomunicipal"));

				// Interestadual
				df.setIndTarifaEstadual(rs.getBoolean("indtarifaestadual"));
				df.setIndSeguroEstadual(rs.getBoolean("indseguroestadual"));
				df.setIndTxembarqueEstadual(rs.getBoolean("indtxembarqueestadual"));
				df.setIndPedagioEstdual(rs.getBoolean("indpedagioestdual"));

				df.setIsenta(rs.getBoolean("isenta"));

				df.setTarifa(rs.getBigDecimal("tarifa"));
				df.setTaxaEmbarque(rs.getBigDecimal("taxaEmbarque"));
				df.setPedagio(rs.getBigDecimal("pedagio"));
				df.setSeguro(rs.getBigDecimal("seguro"));
				df.setOutros(rs.getBigDecimal("outros"));
				df.setDatamov(rs.getString("datamov"));

				list.add(df);
			}
			rs.close();
			ps.close();
		} catch (SQLException e) {
			log.error("", e);
		}
		return list;
	}
	
}
