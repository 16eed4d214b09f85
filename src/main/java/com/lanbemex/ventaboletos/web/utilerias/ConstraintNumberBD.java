package com.lanbemex.ventaboletos.web.utilerias;

import java.math.BigDecimal;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zul.Constraint;

/**
 *
 * Responsavel por validar os numeros decimais contra a precisao e escala.
 *
 */
public class ConstraintNumberBD implements Constraint {

	/**
	 * Both limits are set once in the constructor, which rejects nulls, so the null check in
	 * validate never returns early.
	 */
	private Integer precision;
	private Integer scale;
	private Boolean obligatorio = false;

	public ConstraintNumberBD(Integer precision, Integer scale) {
		this(precision, scale, false);
	}


	/**
	 *
	 * @param precision
	 * @param scale
	 * @param obligatorio se o valor é obrigatório
	 */
	public ConstraintNumberBD(Integer precision, Integer scale, Boolean obligatorio) {
		if (precision == null || scale == null) {
			throw new IllegalArgumentException("Deve ser informado o valor" +
					" de precisao e escala.");
		}
		this.precision = precision;
		this.scale = scale;
		this.obligatorio = obligatorio;
	}

	@Override
	public void validate(Component comp, Object value)
			throws WrongValueException {

		if (precision == null || scale == null) {
			return;
		}

		if (value != null && value instanceof String) {
			// A blank or whitespace-only string counts as no value.
			value = ((String) value).trim().equals("") ? null : value;
		}

		// A missing value fails only when obligatorio is true; otherwise the check is skipped.
		if (obligatorio && value == null) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBDOBLIGATORIO"));
		} else if (value == null) {
			return;
		}

		try {
			// Example with precision 10, scale 2: "1,234.567" becomes 1234.567, scale 3, and is
			// rejected.
			BigDecimal valor = getBigDecimal(value);

			// Valida a quantidade de caracteres antes da virgula. Os dois ultimos digitos como ponto sao
			// para nao sumir o valor de centavos.
			if (valor.precision() > precision || valor.scale() > scale) {
				// The message shows precision-2 as the digits allowed before the point, since two
				// of the precision digits go to the cents.
				throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD", new Object[]{precision-2, scale}));
			}

		} catch (NumberFormatException n) {
			throw new WrongValueException(comp, Labels.getLabel("MSG.CONSTRAINT.CONSTRAINTNUMBERBD.EXCEPTION"));
		}

	}

	// Se o valor vier em um formato diferente do BigDecimal, remove as virgulas e retorna a conversao corretamente.
	private BigDecimal getBigDecimal(Object value) throws NumberFormatException {
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		} else {
			// Any value that is not a BigDecimal must be a String, or the cast throws
			// ClassCastException, which is not caught.
			return new BigDecimal(((String) value).replace(",", ""));
		}
	}

}
