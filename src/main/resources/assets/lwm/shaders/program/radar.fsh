#version 150

uniform sampler2D DiffuseSampler;
uniform float NeonIntensity;

in vec2 texCoord;
in vec2 oneTexel;

out vec4 fragColor;

void main() {
    vec4 c = texture(DiffuseSampler, texCoord);
    vec3 glow = (texture(DiffuseSampler, texCoord + vec2(oneTexel.x, 0.0)).rgb + texture(DiffuseSampler, texCoord - vec2(oneTexel.x, 0.0)).rgb
            + texture(DiffuseSampler, texCoord + vec2(0.0, oneTexel.y)).rgb + texture(DiffuseSampler, texCoord - vec2(0.0, oneTexel.y)).rgb) * 0.25;
    fragColor = vec4(c.rgb + glow * glow * NeonIntensity * 0.5, 1.0);
}
