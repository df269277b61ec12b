package devlight.io.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement for the ArcProgressStackView library, which no registry here serves. For each
 * model it draws a background arc in the model's background colour and, over it, an arc for the
 * model's progress (0 to 100) in the model's colour; models stack inwards.
 */
public class ArcProgressStackView extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Model> models = new ArrayList<>();

    /**
     * XML attributes are passed on but not read, unlike the library, which reads its own
     * attributes for sizes and colours.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public List<Model> getModels() {
        return models;
    }

    public void setModels(List<Model> models) {
        this.models = models;
        invalidate();
    }

    /** Shows the models' current progress. */
    public void animateProgress() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        paint.setStrokeWidth(stroke);
        float inset = stroke;
        for (Model model : models) {
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * Math.max(0f, Math.min(100f, model.progress)) / 100f, false, paint);
            inset += stroke * 1.5f;
        }
    }

    /** One arc: its title (not drawn), progress (0 to 100), background colour and colour. */
    public static class Model {
        float progress;
        final int bgColor;
        int color;

        public Model(String title, float progress, int bgColor, int color) {
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }
}
